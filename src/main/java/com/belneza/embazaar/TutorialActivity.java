/*
 * Pages through six tutorial images and lets the user submit a verification code to the server. A
 * ViewPager backed by the inner adapter shows one image per page, while onPageSelected swaps a
 * single dots image to mark the current page. The activity is the click listener for three views:
 * cancel goes to MainActivity, the done image goes to HeartBeatActivity, and verify sends the
 * trimmed code together with the stored user id through RestClient. When the server answers with a
 * success value of "1", the verify controls are hidden and the done image is shown.
 */
package com.belneza.embazaar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belneza.embazaar.connection.ConnectionDetector;
import com.belneza.embazaar.connection.RestClient;
import com.belneza.embazaar.constants.EmBazaarApplicationGlobal;
import com.belneza.embazaar.pojo.CommonPojo;
import com.belneza.embazaar.utilities.PrefsManager;
import com.belneza.embazaar.utilities.TransparentProgressDialog;
import com.google.android.gms.analytics.GoogleAnalytics;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedString;

public class TutorialActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private LinearLayout ll_verifyLayout;
    private ImageView iv_done, iv_dots;
    private Button bt_verify, bt_cancel;
    private EditText et_code;

    private ConnectionDetector cd;
    private PrefsManager mPrefsManager;

    /**
     * The array order is the page order and its length drives getCount; onPageSelected only has
     * dot images for indices zero to five, so a seventh screen would leave the dots image
     * unchanged on its page.
     */
    private int[] tutorialScreens = {R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tutorial_layout);
        mPrefsManager = new PrefsManager(this);
        cd = new ConnectionDetector(this);

        // Get tracker.
        ((EmBazaarApplicationGlobal) getApplication()).getTracker(EmBazaarApplicationGlobal.TrackerName.APP_TRACKER);


        viewPager = (ViewPager) findViewById(R.id.viewPager);
        ll_verifyLayout = (LinearLayout) findViewById(R.id.ll_verLayout);
        iv_done = (ImageView) findViewById(R.id.iv_done);
        iv_dots = (ImageView) findViewById(R.id.iv_dots);
        bt_verify = (Button) findViewById(R.id.bt_verify);
        bt_cancel = (Button) findViewById(R.id.bt_cancel);
        et_code = (EditText) findViewById(R.id.et_code);

        viewPager.setAdapter(new TutorialAdapter());
        // Page changes are routed to onPageSelected, which keeps the dots image in step with the
        // pager.
        viewPager.setOnPageChangeListener(this);

        bt_verify.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        iv_done.setOnClickListener(this);


    }

    public class TutorialAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return tutorialScreens.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Each page is a fresh full-size ImageView added to the container; the view itself is
         * returned as the key, which is why isViewFromObject compares by identity and destroyItem
         * can cast the key back to a View to remove it.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setImageResource(tutorialScreens[position]);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int currentPage) {

        // Index 0 shows dot1 up to index 5 showing dot6; any other index leaves the previous image
        // in place.
        if (currentPage == 0) {
            iv_dots.setImageResource(R.drawable.dot1);
        } else if (currentPage == 1) {
            iv_dots.setImageResource(R.drawable.dot2);
        } else if (currentPage == 2) {
            iv_dots.setImageResource(R.drawable.dot3);
        } else if (currentPage == 3) {
            iv_dots.setImageResource(R.drawable.dot4);
        } else if (currentPage == 4) {
            iv_dots.setImageResource(R.drawable.dot5);
        } else if (currentPage == 5) {
            iv_dots.setImageResource(R.drawable.dot6);
        }



    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_cancel:

                // Starting the next screen before finish, with zero transitions, swaps screens
                // without animation and drops this one from the back stack.
                startActivity(new Intent(TutorialActivity.this, MainActivity.class));
                overridePendingTransition(0, 0);
                finish();


                break;

            case R.id.iv_done:

                startActivity(new Intent(TutorialActivity.this, HeartBeatActivity.class));
                overridePendingTransition(0, 0);
                finish();

                break;
            case R.id.bt_verify:

                // A blank or whitespace-only code does nothing, and with no connection only the
                // no-internet dialog is shown, so no request is sent in either case.
                if (et_code.getText().toString().trim().length() > 0) {
                    if (cd.isConnectingToInternet()) {
                        checkVerificationCode();
                    } else {
                        cd.showNoInternetDialog();
                    }
                }
        }

    }

    private void checkVerificationCode() {

        // The dialog cannot be cancelled, so it blocks input until one of the two callbacks
        // dismisses it.
        final TransparentProgressDialog pDialog = new TransparentProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.show();

        // The request is multipart with two text parts: "key" holds the trimmed code and "user_id"
        // the id held by PrefsManager.
        MultipartTypedOutput data = new MultipartTypedOutput();
        data.addPart("key", new TypedString(et_code.getText().toString().trim()));
        data.addPart("user_id", new TypedString(mPrefsManager.getUserId()));

        RestClient.get().checkVerificationCode(data, new Callback<CommonPojo>() {
            @Override
            public void failure(RetrofitError error) {

                pDialog.dismiss();
                cd.showRetrofitErrorToast();
            }

            @Override
            public void success(CommonPojo commonPojo, Response response) {


                // Any exception while reading the response, such as a null success field, is
                // caught so the dialog below is still dismissed.
                try {

                    // Only the exact string "1" counts as success; anything else shows the
                    // server's message in a long toast and leaves the verify controls in place.
                    if (commonPojo.getSuccess().equals("1")) {

                        ll_verifyLayout.setVisibility(View.GONE);

                        et_code.setVisibility(View.GONE);

                        iv_done.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(TutorialActivity.this, commonPojo.getMsg(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                pDialog.dismiss();

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Report the activity start to Analytics
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * Paired with onStart so Analytics sees the screen as active only while it is visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Stop the analytics tracking
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
