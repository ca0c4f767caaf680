/*
 * Landing screen whose four buttons share one click listener. onClick maps the clicked view's id
 * to the screen to start. The two legal pages share TermsAndConditionsActivity and are told apart
 * by the string extra "cat".
 */
package com.belneza.embazaar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The landing screen: opens the tutorial, the heartbeat home, and the Terms of Use and Privacy
 * Policy pages.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		// The activity itself is the listener, so each button wired here needs a matching case in
		// onClick; a view id with no case does nothing when tapped.
		findViewById(R.id.bt_tutorial).setOnClickListener(this);
		findViewById(R.id.bt_heartbeat).setOnClickListener(this);
		findViewById(R.id.bt_terms).setOnClickListener(this);
		findViewById(R.id.bt_privacy).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_tutorial:
			startActivity(new Intent(this, TutorialActivity.class));
			break;
		case R.id.bt_heartbeat:
			startActivity(new Intent(this, HeartBeatActivity.class));
			break;
		case R.id.bt_terms:
			// The "cat" value selects the page TermsAndConditionsActivity shows; the privacy case
			// below passes "privacypolicy" through the same key.
			startActivity(new Intent(this, TermsAndConditionsActivity.class).putExtra("cat", "termsandconditions"));
			break;
		case R.id.bt_privacy:
			startActivity(new Intent(this, TermsAndConditionsActivity.class).putExtra("cat", "privacypolicy"));
			break;
		}
	}
}
