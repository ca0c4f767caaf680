package com.belneza.embazaar;

import android.app.Activity;

/**
 * A screen of the larger app that is not in this source. It is named only by a tab-bar case of
 * EditEventActivity.onClick that its layout never wires, and is here so that the code compiles.
 */
public class PostBazaarActivity extends Activity {
}
