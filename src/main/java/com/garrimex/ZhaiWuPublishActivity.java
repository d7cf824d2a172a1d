/*
 * Collects a debt posting form and submits it in up to two requests. onCreate reads the "type"
 * extra to preselect one of three radio buttons. On publish, getParam turns the text fields into a
 * map, onClick adds a numeric type, and a DebtorsBusiness ADD_DEBTOR request is sent while the
 * button is disabled. Images picked through the system content picker accumulate in bitmaps and
 * MyAdapter shows them in the gallery. After a successful add, any images are uploaded with
 * FileBusiness under token 10 using the returned debt id, and the user may be sent to
 * RegoinzedActivity before the screen finishes.
 */
package com.garrimex;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.garrimex.application.MyApplication;
import com.garrimex.business.DebtorsBusiness;
import com.garrimex.business.FileBusiness;
import com.garrimex.widget.CustomGallery;
import com.talrofen.android.R;
import com.telbemex.framework.activity.TelbeMexActivity;
import com.telbemex.framework.common.BitmapUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布债务
 */
public class ZhaiWuPublishActivity extends TelbeMexActivity {

    private RadioButton giveRb;
    private RadioButton applyRb;
    private RadioButton reformRb;
    private TextView leftText;
    private TextView rightText;
    private Button pBtn;
    /**
     * Raw "type" extra; getType maps it to a radio button, and it is passed on to
     * RegoinzedActivity after a successful publish.
     */
    private String type;
    private CustomGallery mGallery;
    private MyAdapter myAdapter;
    /**
     * Picked images in the order they were chosen; onActivityResult adds to it, MyAdapter displays
     * it and requestSuccess uploads it.
     */
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhaiwu_publish_activity);
        type = getIntent().getStringExtra("type");
        initView();
        // getType must run after initView because it checks radio buttons that initView looks up.
        getType();
    }

    public void getType() {
        // A missing extra or "a" selects apply, "r" selects reform and "g" selects give; any other
        // value leaves the radio state as the layout set it.
        if (type == null || "a".equals(type)) {
            applyRb.setChecked(true);
        } else if ("r".equals(type)) {
            reformRb.setChecked(true);
        } else if ("g".equals(type)) {
            giveRb.setChecked(true);
        }
    }

    public void initTitle() {
        String title = "债务发布";
        ((TextView) $(R.id.title)).setText(title);
        leftText = (TextView) $(R.id.left);
        leftText.setText("<");
        rightText = (TextView) $(R.id.right);
        leftText.setVisibility(View.VISIBLE);
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        rightText.setVisibility(View.GONE);
        // pBtn is looked up here so that onClick and requestSuccess can disable, relabel and
        // re-enable it.
        pBtn = (Button) $(R.id.publish);

    }


    public void initView() {
        applyRb = (RadioButton) findViewById(R.id.apply);
        reformRb = (RadioButton) findViewById(R.id.reform);
        giveRb = (RadioButton) findViewById(R.id.give);
        initTitle();
        mGallery = (CustomGallery) $(R.id.gallery);
        // The adapter created next reads this field directly, so it starts out with an empty list.
        bitmaps = new ArrayList<Bitmap>();
        myAdapter = new MyAdapter();
        mGallery.setAdapter(myAdapter);
    }

    /**
     * The view id picks the branch: publish validates and submits, the voucher id opens the image
     * picker, and any other id does nothing.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.publish) {// 发布
            Map<String, String> param = getParam();
            if (param == null) {
                Toast.makeText(this, "资料填写不完整", Toast.LENGTH_LONG).show();
            } else {

                // 1申请方2转让 3重组。
                if("a".equals(getCheckedType())){
                    param.put("type","0");
                }else if("g".equals(getCheckedType())){
                    param.put("type","1");
                }else{
                    param.put("type","2");
                }
                // Disabling the button before the request blocks a second submit while one is in
                // flight; only a failed reply re-enables it.
                pBtn.setClickable(false);
                pBtn.setText("发布中...");
                new DebtorsBusiness(DebtorsBusiness.ADD_DEBTOR, this, param).execute();
            }
        } else if (id == R.id.zhaiquan_pingzhen) {//债权凭证
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // Request code 1 is passed, but onActivityResult does not check it, so any RESULT_OK
            // result is treated as a picked image.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            ContentResolver cr = this.getContentResolver();
            // try-with-resources closes the stream after decoding; any failure to open or decode
            // shows a toast and adds nothing.
            try (InputStream openInputStream = cr.openInputStream(uri)) {
                Bitmap bitmap = BitmapUtil.revitionImageSize(openInputStream);
                bitmaps.add(bitmap);
                // The gallery is made visible when the first picture arrives; later picks only
                // refresh the adapter.
                if(bitmaps.size() == 1){
                    mGallery.setVisibility(View.VISIBLE);
                }
                myAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            }
        }

        // The superclass is called for every result, including cancelled picks.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void requestSuccess(Object result, int requestToken) {
        if (DebtorsBusiness.ADD_DEBTOR == requestToken) {
            JSONObject jsonObject = JSONObject.parseObject(String
                    .valueOf(result));
            String code = (String) jsonObject.get("code");
            // dId is the new debt's id, and it is sent as tId so the uploaded images attach to
            // that debt.
            String rid = String.valueOf(jsonObject.get("dId"));
            if ("0".equals(code)) {
                // With pictures, finishing waits for the upload reply under token 10; without
                // pictures, the screen finishes right away.
                if(bitmaps.size() > 0){
                    HashMap<String,String> map = new HashMap<String,String>();
                    map.put("type","1");
                    map.put("tId",rid);
                    pBtn.setText("资料提交中...");

                    new FileBusiness(10,this,map,bitmaps).execute();
                }else{//没有上传债权凭证
                        // A hasReg of "0", empty or null counts as unregistered and opens
                        // RegoinzedActivity with the original type extra before this screen
                        // finishes.
                        if("0".equals(MyApplication.getLoginUser().getHasReg()) || "".equals(MyApplication.getLoginUser().getHasReg()) || MyApplication.getLoginUser().getHasReg() == null){
                            Intent intent = new Intent(getApplicationContext(),RegoinzedActivity.class);
                            intent.putExtra("type",type);
                            startActivity(intent);
                        }
                    Toast.makeText(ZhaiWuPublishActivity.this,"提交成功",Toast.LENGTH_LONG).show();
                    // Result code 0 is returned to the caller on both success paths.
                    setResult(0);
                    finish();
                }
            }else{
                Toast.makeText(ZhaiWuPublishActivity.this,"发布失败",Toast.LENGTH_SHORT).show();
                // On failure, the label and clickability are restored so the user can retry.
                pBtn.setText("发布");
                pBtn.setClickable(true);
            }
        }else if(10 == requestToken){
            MyApplication.debtorHasPublish = true;
            if("0".equals(MyApplication.getLoginUser().getHasReg()) || "".equals(MyApplication.getLoginUser().getHasReg()) || MyApplication.getLoginUser().getHasReg() == null){
                Intent intent = new Intent(getApplicationContext(),RegoinzedActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);
            }
            setResult(0);
            finish();
        }
    }

    /**
     * 获取表单填写信息
     *
     * @return map
     */
    public Map<String, String> getParam() {
        EditText money = (EditText) $(R.id.debtor_money);
        EditText convertmoney_f = (EditText) $(R.id.debtor_company_money_f);
        EditText convertmoney_s = (EditText) $(R.id.debtor_company_money_s);
        EditText rightsName = (EditText) $(R.id.zq_name);
        EditText rightsPhone = (EditText) $(R.id.zq_phone);
        EditText debtorName = (EditText) $(R.id.debtor_name);
        EditText debtorPhone = (EditText) $(R.id.debtor_phone);

        // map stays null unless all seven fields are non-empty, and onClick reads a null map as an
        // incomplete form.
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(getEditText(money))
                && !TextUtils.isEmpty(getEditText(convertmoney_f))
                && !TextUtils.isEmpty(getEditText(convertmoney_s))
                && !TextUtils.isEmpty(getEditText(rightsName))
                && !TextUtils.isEmpty(getEditText(rightsPhone))
                && !TextUtils.isEmpty(getEditText(debtorName))
                && !TextUtils.isEmpty(getEditText(debtorPhone))) {
            map = new HashMap<String, String>();
            map.put("money", getEditText(money));
            // The two discount inputs are joined with a comma into one value; for example, "30"
            // and "50" become "30,50".
            map.put("companyMoney", getEditText(convertmoney_f) + "," + getEditText(convertmoney_s));
            map.put("rightsName", getEditText(rightsName));
            map.put("rightsPhone", getEditText(rightsPhone));
            map.put("debtorName", getEditText(debtorName));
            map.put("debtorPhone",getEditText(debtorPhone));

            // Only the checked button's label matters: "是" (yes) yields "1", anything else yields
            // "0".
            RadioGroup ownContacttGroup = (RadioGroup) $(R.id.debtor_susong);
            RadioButton ownContacttRadioButton = (RadioButton) $(ownContacttGroup
                    .getCheckedRadioButtonId());
            String ownContact = ownContacttRadioButton.getText().toString();
            if ("是".equals(ownContact)) {
                map.put("ownLit", "1");
            } else {
                map.put("ownLit", "0");
            }

            RadioGroup ownCollGroup = (RadioGroup) $(R.id.debtor_coll);
            RadioButton ownCollRadioButton = (RadioButton) $(ownCollGroup
                    .getCheckedRadioButtonId());
            String ownColl = ownCollRadioButton.getText().toString();
            if ("是".equals(ownColl)) {
                map.put("ownColl", "1");
            } else {
                map.put("ownColl", "0");
            }
            map.put("userId", String.valueOf(MyApplication.getLoginUser().getId()));

        }
        return map;
    }

    /**
     * 债务类型
     *
     * @return a/r/g/p
     */
    public String getCheckedType() {
        // Falls back to "p" when none of the three is checked, and onClick then sends type "2" for
        // it.
        return applyRb.isChecked() ? "a" : reformRb.isChecked() ? "r" : giveRb.isChecked() ? "g" : "p";
    }

    /**
     * MyAdapter reads the activity's bitmaps list directly, so calling notifyDataSetChanged after
     * an add is enough to show the new image.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return bitmaps == null ? 0 : bitmaps.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv;
            // A recycled view is reused as an ImageView; a new one is created only when the
            // gallery passes none.
            if (convertView == null) {
                iv = new ImageView(ZhaiWuPublishActivity.this);
            } else {
                iv = (ImageView) convertView;
            }
            BitmapDrawable bd = new BitmapDrawable(bitmaps.get(position));
            bd.setAntiAlias(true);
            iv.setImageDrawable(bd);

            // Each item is fixed at 480 by 720 pixels, whatever the bitmap's own size.
            Gallery.LayoutParams params = new Gallery.LayoutParams(
                    480, 720);
            iv.setLayoutParams(params);

            return iv;
        }
    }
}
