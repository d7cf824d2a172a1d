/*
 * Shows the wallet tab: on setup it sets the title bar, and each time the fragment resumes it
 * loads the logged-in user's avatar from the server into an image view with Universal Image
 * Loader. The avatar address is the server root from MyApplication followed by "/HeadImage/", the
 * user name and ".png".
 */
package com.garrimex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrimex.application.MyApplication;
import com.garrimex.bean.User;
import com.talrofen.android.R;
import com.telbemex.framework.fragment.TelbeMexFragment;

public class WalletFragment extends TelbeMexFragment{
	private ImageView walletImageView;
	private TextView leftText;
	private TextView rightText;
	@Override
	protected View initContentView(LayoutInflater inflater) {
		return View.inflate(mContext, R.layout.fragment_wallet, null);
	}

	@Override
	protected void initViewById(View v) {
		initTitle();
		
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the avatar on every resume, so a picture changed elsewhere appears on return;
		// the bundle argument is not read.
		initData(null);
	}
	@Override
	protected void initData(Bundle bundle) {
		// Needs a logged-in user, since getName() is called on the result without a null check.
		User user = MyApplication.getLoginUser();
		// For a user named "li" the path is "/HeadImage/li.png", appended directly to getServer().
		String path="/HeadImage/"+user.getName()+".png";
		String imageUrl = MyApplication.getServer()+path;
		walletImageView = (ImageView) $(R.id.wallet_fragment_touxiang);
		ImageLoader.getInstance().displayImage(imageUrl, walletImageView);
	}
	public void initTitle(){
		TextView titleView = (TextView) $(R.id.title);
		titleView.setText("钱包");
		leftText = (TextView) $(R.id.left);
		rightText = (TextView) $(R.id.right);
		leftText.setVisibility(View.GONE);
		rightText.setVisibility(View.GONE);
	}

}
