/*
 * Settings screen with a back arrow, an exit dialog, an update check and links to the about and
 * feedback screens. The exit dialog either quits the app and keeps the saved login, or logs out
 * and clears it. The update check sends an UpdateBusiness request. requestSuccess pulls the
 * version code and description out of tagged text and prompts when the server's code is higher
 * than the installed one. Accepting the prompt starts a second request, and its result is treated
 * as the saved APK path and opened for installation. The dialog field is shared state: it holds
 * the update prompt first and then the downloading dialog.
 */
package com.garrimex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.garrimex.application.MyApplication;
import com.garrimex.business.UpdateBusiness;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;
import com.telbemex.framework.common.AndroidUtil;
import com.telbemex.framework.common.SharePreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置功能界面
 */
public class SettingActivity extends TelbeMexActivity implements OnClickListener {
	private TextView leftText, rightText;
	/**
	 * Holds the update prompt first, then the downloading dialog; the UPDATE_TOKEN branch
	 * dismisses whichever is current.
	 */
	private AlertDialog dialog;
	/**
	 * Passed as the download source when the UPDATE_TOKEN request starts.
	 */
	String url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		initView();
	}

	public void initTitle() {
		((TextView) $(R.id.title)).setText("设置");
		leftText = (TextView) $(R.id.left);
		leftText.setText("<");
		rightText = (TextView) $(R.id.right);
		leftText.setVisibility(View.VISIBLE);
		leftText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Only the back arrow is shown in the title bar.
		rightText.setVisibility(View.GONE);
	}

	public void initView() {
		initTitle();

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.out) {
			showDialog();
		} else if (id == R.id.update) {
			// The version-info request takes no parameters, so it gets an empty map.
			new UpdateBusiness(UpdateBusiness.GETINFO_TOKEN, this, new HashMap<String, String>()).execute();
		} else if (id == R.id.about) {
			startActivity(new Intent(mContext, AboutActivity.class));
		} else if (id == R.id.feedback) {
			startActivity(new Intent(mContext, FeedBackActivity.class));
		}

	}

	public void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
		builder.setIcon(R.drawable.ic_launcher);
		// Item 0 quits the app and item 1 logs out; the listener branches on that index.
		String[] choices = { "退出应用", "退出登录" };
		builder.setItems(choices, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					// Saves the current user's phone number, password and email under "login", so
					// the splash screen can sign in again on the next launch.
					if (MyApplication.getLoginUser() != null) {
						String loginNumber = MyApplication.getLoginUser().getPhoneNumber();
						String pwd = MyApplication.getLoginUser().getPwd();
						String email = MyApplication.getLoginUser().getEmail();

						SharePreferenceUtil.save2sp("login", "name", loginNumber, SettingActivity.this);
						SharePreferenceUtil.save2sp("login", "pwd", pwd, SettingActivity.this);
						SharePreferenceUtil.save2sp("login", "email", email, SettingActivity.this);
					}
					// Closes the main screen through its static reference, closes this screen,
					// then clears the in-memory user.
					MainActivity.activity.finish();
					SettingActivity.this.finish();
					MyApplication.setUser(null);

				} else {
					// Log-out writes empty strings; the splash screen skips auto-login when the
					// stored name is "".
					SharePreferenceUtil.save2sp("login", "name", "", SettingActivity.this);
					SharePreferenceUtil.save2sp("login", "pwd", "", SettingActivity.this);
					SharePreferenceUtil.save2sp("login", "email", "", SettingActivity.this);
					MainActivity.activity.finish();
					SettingActivity.this.finish();
					MyApplication.setUser(null);
				}
			}

		});
		builder.show();
	}

	@Override
	protected void requestSuccess(Object result, int requestToken) {
		if (requestToken == UpdateBusiness.GETINFO_TOKEN) {

			// Lookbehind and lookahead capture only the text between the tags, lazily, and [\s\S]
			// also spans newlines. For example, "<version-code>12</version-code>" yields "12".
			Pattern p = Pattern.compile("(?<=<version-code>)([\\s\\S]+?)(?=</version-code>)");
			Matcher m = p.matcher(String.valueOf(result));
			String versionCode = null;
			if (m.find()) {
				versionCode = m.group(1);
			}
			// 判断这个是不是最新版本
			if (Integer.parseInt(versionCode) > AndroidUtil.getVersionCode(this)) {
				// Reached when the server code is higher, for example 12 against an installed 11.
				// The description is extracted the same way as the version code.
				p = Pattern.compile("(?<=<version-desc>)([\\s\\S]+?)(?=</version-desc>)");
				String desc = null;
				m = p.matcher(String.valueOf(result));
				if (m.find()) {
					desc = m.group(1);
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Holo_Dialog);
				builder.setTitle("版本更新").setMessage(desc).setNegativeButton("下次更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("立即更新", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dismisses the prompt through the field assigned at the end of this
						// method, then replaces the field with the downloading dialog so the
						// UPDATE_TOKEN branch can close it.
						SettingActivity.this.dialog.dismiss();
						AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this, android.R.style.Theme_Holo_Dialog);
						SettingActivity.this.dialog = builder.setMessage("下载中...").setTitle("更新").create();
						SettingActivity.this.dialog.show();
						// Downloads only when external storage is mounted; otherwise it closes the
						// progress dialog and asks the user to check the SD card.
						if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
							new UpdateBusiness(UpdateBusiness.UPDATE_TOKEN, SettingActivity.this, url).execute();
						} else {
							SettingActivity.this.dialog.dismiss();
							Toast.makeText(SettingActivity.this, "请检查SD卡", Toast.LENGTH_SHORT).show();
						}

					}
				});
				dialog = builder.create();
				dialog.show();
			} else {
				Toast.makeText(this, "这是最新版本啊，亲", Toast.LENGTH_SHORT).show();
			}

		} else if (requestToken == UpdateBusiness.UPDATE_TOKEN) {
			// The result is used as the local path of the downloaded APK; any exception during
			// install is printed.
			try {
				if (dialog != null)
					dialog.dismiss();
				installApk(result.toString(), this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	// 安装apk
	public static void installApk(String mSavePath, Context context) {
		// ACTION_VIEW with the APK MIME type lets the system package installer open the file at
		// that path.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + mSavePath), "application/vnd.android.package-archive");
		context.startActivity(i);
	}

	/**
	 * 下载并安装apk
	 */
	public void download(final String mApkUrl, final String mSavePath) {
		// 下载并安装apk
		new Thread() {
			@Override
			public void run() {
				try {
					URL url = new URL(mApkUrl);

					HttpURLConnection conn = (HttpURLConnection) url.openConnection();

					conn.connect();

					InputStream is = conn.getInputStream();

					File file = new File(mSavePath);
					if (!file.exists()) {
						file.mkdir();
					}
					// The download is always saved as person.apk inside mSavePath, overwriting any
					// earlier copy.
					File apkFile = new File(mSavePath, "person.apk");
					if (!apkFile.exists()) {
						apkFile.createNewFile();
					}

					FileOutputStream fos = new FileOutputStream(apkFile);

					byte[] buf = new byte[1024];

					int numread = 0;// 循环到http apk文件读完为止

					// read returns -1 at end of stream. Each pass copies up to 1024 bytes, and a
					// zero-length read writes nothing.
					while ((numread = is.read(buf)) >= 0) {
						fos.write(buf, 0, numread);
					}

					fos.close();
					is.close();

					// 下载完成后，调用安装软件的代码
					installApk(apkFile.getPath(), SettingActivity.this);

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
