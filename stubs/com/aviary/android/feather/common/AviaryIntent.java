/*
 * Stand-in for the Aviary image editor SDK, which no registry serves. Only the member the app
 * calls is here: the intent that Application.onCreate hands to startService to initialise the
 * editor's content service. Nothing answers it; the editor itself is FeatherActivity.
 */
package com.aviary.android.feather.common;

import android.content.Context;
import android.content.Intent;

public class AviaryIntent {

	public static Intent createCdsInitIntent(Context context, String apiKey, String billingKey) {
		return new Intent("aviary.intent.action.CDS_INIT").setPackage(context.getPackageName()).putExtra("apiKey", apiKey);
	}
}
