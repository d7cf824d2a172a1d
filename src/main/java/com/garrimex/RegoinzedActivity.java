/*
 * Identity-verification screen that switches between a personal mode and a company mode, takes one
 * photo from the system content picker and submits the entered name and ID number. onClick changes
 * which panel and hints are shown, starts the picker, or sends the form through RegisterBusiness.
 * The bitmaps list is shared state: onActivityResult fills it, the register check needs it to be
 * non-empty, and requestSuccess hands it to FileBusiness. So a photo must be picked before
 * registration can start. After the registration request succeeds, the photo upload starts and the
 * screen closes three seconds later.
 */
package com.garrimex;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrimex.application.MyApplication;
import com.garrimex.business.FileBusiness;
import com.garrimex.business.RegisterBusiness;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegoinzedActivity extends TelbeMexActivity implements OnClickListener {
	private EditText nameEd, idcardEd;
	private Button btn;
	private TextView leftText, rightText, photoTView;
	private View personViewDev, companyViewDev;
	/**
	 * Starts true, so the screen opens in personal mode; the company branch of onClick sets it to
	 * false.
	 */
	boolean personReg = true;
	private ImageView photo_view;
	/**
	 * Holds the picked photo; onActivityResult clears it before each add, so it holds zero or one
	 * bitmap.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must supply every id looked up below, including the two mode panels and the
		// photo preview.
		setContentView(R.layout.regonized);
		personViewDev = findViewById(R.id.personal_dev);
		companyViewDev = findViewById(R.id.company_dev);
		photo_view = (ImageView) findViewById(R.id.photo_view);

		btn = (Button) $(R.id.register);
		// Runs after setContentView because initView looks up views in that layout.
		initView();
	}

	public void initView() {
		initTitle();
		nameEd = (EditText) $(R.id.name);
		idcardEd = (EditText) $(R.id.idcard);
		photoTView = (TextView) $(R.id.photo);
	}

	public void initTitle() {
		((TextView) findViewById(R.id.title)).setText("认证");
		leftText = (TextView) findViewById(R.id.left);
		rightText = (TextView) findViewById(R.id.right);
		leftText.setText("<");
		// The right-hand title slot is not used on this screen, so it is removed from the layout.
		rightText.setVisibility(View.GONE);
		leftText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.personal) {
			// Hides the company panel if it was showing, then shows the personal panel and
			// switches the hints and photo label to their personal wording.
			if (companyViewDev.getVisibility() == View.VISIBLE)
				companyViewDev.setVisibility(View.GONE);
			personReg = true;
			personViewDev.setVisibility(View.VISIBLE);
			nameEd.setHint("姓名");
			idcardEd.setHint("身份证号");
			photoTView.setText("选择手持身份证");
		} else if (id == R.id.company) {
			// Mirrors the personal branch: hides the personal panel and uses the
			// legal-representative wording for the hints and photo label.
			if (personViewDev.getVisibility() == View.VISIBLE)
				personViewDev.setVisibility(View.GONE);
			personReg = false;
			companyViewDev.setVisibility(View.VISIBLE);
			nameEd.setHint("法人姓名");
			idcardEd.setHint("法人身份证号");
			photoTView.setText("选择法人手持身份证");
		} else if (id == R.id.photo) {
			// Asks any app that can supply image content to return one; the result arrives in
			// onActivityResult, which checks only resultCode.
			Intent intent = new Intent();
			/* 开启Pictures画面Type设定为image */
			intent.setType("image/*");
			/* 使用Intent.ACTION_GET_CONTENT这个Action */
			intent.setAction(Intent.ACTION_GET_CONTENT);
			/* 取得相片后返回本画面 */
			startActivityForResult(intent, 1);

		} else if (id == R.id.register) {
			// All three are required: a non-empty name, a non-empty ID number and a picked photo.
			// For example, if both fields are filled but no photo was picked, the toast asking for
			// the details is shown.
			if (!TextUtils.isEmpty(getEditText(nameEd)) && !TextUtils.isEmpty(getEditText(idcardEd)) && bitmaps.size() != 0) {
				HashMap<String, String> map = new HashMap<String, String>();

				map.put("name", getEditText(nameEd));
				map.put("idcard", getEditText(idcardEd));
				// Needs a logged-in user; the numeric id becomes a string by concatenation with
				// "".
				map.put("id", MyApplication.getLoginUser().getId() + "");

				// The button shows a submitting label while the request runs.
				btn.setText("提交中...");
				new RegisterBusiness(RegisterBusiness.REG, this, map).execute();
			} else {
				Toast.makeText(RegoinzedActivity.this, "请填写资料", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void requestSuccess(Object result, int requestToken) {
		switch (requestToken) {
		// Matches the same constant that was passed when onClick started the registration request.
		case RegisterBusiness.REG:
			HashMap<String, String> map = new HashMap<String, String>();
			// The upload parameters are type "2" and the user id as tId, sent alongside the picked
			// bitmap.
			map.put("type", "2");
			map.put("tId", MyApplication.getLoginUser().getId() + "");
			// Marks the in-memory user as registered as soon as registration succeeds, before the
			// upload finishes.
			MyApplication.getLoginUser().setHasReg("1");
			// Passes the same bitmaps list that onActivityResult filled, under request token 10.
			new FileBusiness(10, this, map, bitmaps).execute();
			// Any attached view can post the delayed task. The toast and finish run after 3000 ms
			// and do not wait for the upload result.
			companyViewDev.postDelayed(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(RegoinzedActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
					finish();
				}
			}, 3000);

			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled pick leaves any earlier photo and the list unchanged.
		if (resultCode == RESULT_OK) {
			Uri uri = data.getData();
			ContentResolver cr = this.getContentResolver();
			// try-with-resources closes the picker's stream whether or not decoding throws.
			try (InputStream is = cr.openInputStream(uri)) {
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				photo_view.setImageBitmap(bitmap);
				// Clearing first makes a new pick replace the old one instead of adding a second
				// image.
				bitmaps.clear();
				bitmaps.add(bitmap);
			} catch (IOException e) {
				// An IOException while opening or reading the stream shows a read-failure toast
				// and keeps the earlier photo.
				Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
			}
		}
		// Every result is also passed to the base class, including ones that are not RESULT_OK.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
