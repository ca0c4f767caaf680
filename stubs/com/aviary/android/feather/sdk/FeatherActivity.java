/*
 * Stand-in for the Aviary image editor's screen, which no registry serves. It does the editor's
 * part plainly, with no editing: it reads the image at the Uri it is given (a content or file Uri,
 * or a bare path), writes it to a file in the cache dir and returns that file's Uri with RESULT_OK.
 */
package com.aviary.android.feather.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FeatherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri source = getIntent().getData();
		try {
			InputStream in = source.getScheme() == null ? new FileInputStream(source.getPath())
					: getContentResolver().openInputStream(source);
			File edited = File.createTempFile("edited_", ".jpg", getCacheDir());
			OutputStream out = new FileOutputStream(edited);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
			setResult(RESULT_OK, new Intent().setData(Uri.fromFile(edited)));
		} catch (Exception e) {
			e.printStackTrace();
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
