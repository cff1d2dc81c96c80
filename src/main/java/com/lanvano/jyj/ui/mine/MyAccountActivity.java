/*
 * Shows the logged-in member's profile and lets the user edit it and change the avatar.
 * initPresenter shows the loading dialog and starts the avatar and member requests together, each
 * keyed by the login key from the application object; the member reply fills the views and the sex
 * field. All taps arrive in onClick: the sex radios set sex, and the birthday and area rows open
 * pickers. The head image starts a photo pick whose results return through onActivityResult to be
 * cropped, saved, uploaded and cut, after which the avatar reloads. Save validates the form, posts
 * it and closes the screen on success.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.AvatarEntity;
import com.lanvano.jyj.bean.MemberEntity;
import com.lanvano.jyj.bean.UploadImageEntity;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolDateTime;
import com.lanvano.jyj.core.utils.ToolDateTimePicker;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.core.utils.ToolPhoto;
import com.lanvano.jyj.custom.NCAddressDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnAddressDialogConfirm;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MyAccountActivity extends BaseActivity {

    @Bind(R.id.btnBack)
    ImageButton mBtnBack;
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.ivHeadPortrait)
    ImageView mIvHeadPortrait;
    @Bind(R.id.tvUsername)
    TextView mTvUsername;
    @Bind(R.id.tvMember_email)
    TextView mTvMemberEmail;
    @Bind(R.id.EdtMember_truename)
    EditText mEdtMemberTruename;
    @Bind(R.id.tvDatebirth)
    TextView mTvDatebirth;
    @Bind(R.id.tvMember_areainfo)
    MTextView mTvMember_areainfo;
    @Bind(R.id.edtMember_qq)
    EditText mEdtMemberQq;
    @Bind(R.id.edtMember_ww)
    EditText mEdtMemberWw;
    @Bind(R.id.rdbSecrecy)
    RadioButton mRdbSecrecy;
    @Bind(R.id.tvSecrecy)
    TextView mTvSecrecy;
    @Bind(R.id.rdbWoman)
    RadioButton mRdbWoman;
    @Bind(R.id.rdbMan)
    RadioButton mRdbMan;

    /**
     * Opens this screen with an intent that carries no extras; everything shown is fetched
     * afterwards with the login key.
     */
    public static void lunach(Context context) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * Cast in initView. It supplies the login key for every request and receives the avatar flag
     * after a successful cut.
     */
    private MyShopApplication myApplication;
    /**
     * Holds the sex code ("1", "2" or "3"): as loaded, or as last tapped on the radio buttons; sent
     * as member_sex on save. It stays null until loadMember succeeds or a sex is tapped.
     */
    private String sex;

    @Override
    public int initContentView() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Binding must come first, because the title view and every other bound field stay null
        // until this call returns.
        ButterKnife.bind(this);
        mTvCommonTitle.setText("用户设置");
        myApplication = (MyShopApplication) mActivity.getApplicationContext();
    }

    @Override
    public void initPresenter() {
        // Only loadMember's callbacks cancel this dialog, since loadAvatar's callbacks never touch
        // it. Both requests run at once and may finish in either order.
        mLoadingDialog.show();
        loadAvatar();
        loadMember();
    }

    /**
     * 加载头像
     */
    private void loadAvatar() {
        // A reply that does not parse is ignored, and a failed request does nothing, so the
        // current image stays. This runs at start and again after a successful cut to show the new
        // avatar.
        String url = "https://www.shop.example/mobile/index.php?act=member_information&op=avatar&key="
                + myApplication.getLoginKey();
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String date) {
                AvatarEntity respose = JsonMananger.jsonToBean(date, AvatarEntity.class);
                if (respose != null) {
                    ToolImage.loadAvator(respose.getDatas().getMember_avatar_src(), mIvHeadPortrait);
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadMember() {
        String url = "https://www.shop.example/mobile/index.php?act=member_information&op=member&key="
                + myApplication.getLoginKey();
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String date) {
                // Cancelled before parsing, so the start-up dialog closes whether or not the body
                // parses.
                mLoadingDialog.cancel();
                MemberEntity respose = JsonMananger.jsonToBean(date, MemberEntity.class);
                if (respose != null) {
                    mTvUsername.setText(respose.getDatas().getMember_name());
                    mTvMemberEmail.setText(respose.getDatas().getMember_email());
                    mEdtMemberTruename.setText(respose.getDatas().getMember_truename());
                    // sex is stored before the switch, so a code other than 1, 2 or 3 is still
                    // kept and sent on save, while no radio is checked and the label is left
                    // unchanged. For example, "2" checks the woman button and labels it 女.
                    sex = respose.getDatas().getMember_sex();
                    if (!TextUtils.isEmpty(sex)) {
                        switch (sex) {
                            case "1":
                                mRdbMan.setChecked(true);
                                mTvSecrecy.setText("男");
                                break;
                            case "2":
                                mRdbWoman.setChecked(true);
                                mTvSecrecy.setText("女");
                                break;
                            case "3":
                                mRdbSecrecy.setChecked(true);
                                mTvSecrecy.setText("保密");
                                break;
                        }
                    }
                    mTvDatebirth.setText(respose.getDatas().getMember_birthday());
                    mTvMember_areainfo.setText(respose.getDatas().getMember_areainfo());
                    mEdtMemberQq.setText(respose.getDatas().getMember_qq());
                    mEdtMemberWw.setText(respose.getDatas().getMember_ww());
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * 保存资料
     */
    private void loadMemberSave() {
        // Checks run in order: name, birthday chosen, birthday not after today, area chosen. Each
        // failure shows a message and returns before the dialog is shown, so nothing needs
        // cancelling.
        if (TextUtils.isEmpty(mEdtMemberTruename.getText().toString())) {
            ShopHelper.showMessage(mActivity, "请输入真实姓名");
            return;
        }
        String birth = mTvDatebirth.getText().toString();
        if (TextUtils.isEmpty(birth)) {
            ShopHelper.showMessage(mActivity, "请选择生日");
            return;
        }
        // The birthday text parses only in the form yyyy-MM-dd, for example 1990-05-12.
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = fmt.parse(birth);
        } catch (ParseException e) {
            Log.v(TAG, "parseDate failed !");
        }
        // A true result from compareDate, given today first and the birthday second, is taken as a
        // birthday after today and blocks the save.
        boolean inFuture = ToolDateTime.compareDate(ToolDateTime.gainCurrentDate(), date);
        if (inFuture) {
            ShopHelper.showMessage(mActivity, "出生日期不能大于今天");
            return;
        }
        if (TextUtils.isEmpty(mTvMember_areainfo.getText().toString())) {
            ShopHelper.showMessage(mActivity, "请选择地区");
            return;
        }
        mLoadingDialog.show("正在保存");
        String url = "https://www.shop.example/mobile/index.php?act=member_information&op=memberSave";
        // Values are read from the views when the request is sent. member_sex is the code loaded
        // from the server or the one last tapped.
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("member_truename", mEdtMemberTruename.getText().toString());
        params.put("member_sex", sex);
        params.put("member_qq", mEdtMemberQq.getText().toString());
        params.put("member_ww", mEdtMemberWw.getText().toString());
        params.put("region", mTvMember_areainfo.getText().toString());
        params.put("birthday", mTvDatebirth.getText().toString());
        // Any reply that parses counts as success: a message is shown and the screen closes. A
        // failed request only closes the dialog, so the edits stay on screen.
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String date) {
                mLoadingDialog.cancel();
                BaseRespose respose = JsonMananger.jsonToBean(date, BaseRespose.class);
                if (respose != null) {
                    ShopHelper.showMessage(mActivity, "修改信息成功");
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    /**
     * First step of an avatar change: posts the saved crop as the multipart part pic with the
     * login key. The dialog shown here stays up through cutImage, unless one of the error branches
     * below closes it first.
     */
    private void uploadImage(String path) {
        mLoadingDialog.show("正在上传");
        File file = new File(path);
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());

        HashMap<String, File> files = new HashMap<>();
        files.put("pic", file);
        String url = "https://www.shop.example/mobile/index.php?act=member_information&op=upload";
        RemoteDataHandler.asyncMultipartPostString(url, params, files, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData responseData) {
                String date = responseData.getJson();
                // Only HTTP 200 continues. Any other code closes the dialog and passes the body to
                // showApiError. A 200 body that does not parse closes the dialog with no message.
                if (responseData.getCode() == 200) {
                    UploadImageEntity respose = JsonMananger.jsonToBeanNor(date, UploadImageEntity.class);
                    if (respose != null) {
                        // cutImage sends the server's newfile name, not the local path.
                        cutImage(respose.getNewfile());
                    } else {
                        mLoadingDialog.cancel();
                    }
                } else {
                    mLoadingDialog.cancel();
                    ShopHelper.showApiError(mActivity, date);
                }
            }
        });
    }

    /**
     * Second step: asks the server to cut the uploaded file. The box runs from 0 to 300 on both
     * axes with width and height 300, the same size as the 300 by 300 crop requested in
     * onActivityResult.
     */
    private void cutImage(String newfile) {
        String url = "https://www.shop.example/mobile/index.php?act=member_information&op=cut";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("newfile", newfile);
        params.put("x1", "0");
        params.put("x2", "300");
        params.put("w", "300");
        params.put("y1", "0");
        params.put("y2", "300");
        params.put("h", "300");
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String date) {
                BaseRespose respose = JsonMananger.jsonToBean(date, BaseRespose.class);
                if (respose != null) {
                    // For a parsed reply, sets the application flag, tells the user and reloads
                    // the avatar; an unparsed reply skips all three.
                    myApplication.setIsLoadAvator(true);
                    ShopHelper.showMessage(mActivity, "上传成功");
                    loadAvatar();
                }
                // Cancelled after the branch, so the dialog from uploadImage closes on every
                // successful request, whether the reply parsed or not.
                mLoadingDialog.cancel();
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK fall through untouched, and super is still called for every
        // result.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    //取得照片路径后进行裁剪
                    String filePath = ToolPhoto.getResultPhotoPath(this, data, Constants.CACHE_DIR_UPLOAD_IMG);
                    ToolPhoto.startCorpImage(mActivity, filePath, 300, 300);
                    break;
                // 512 is the camera result: the photo is saved and cropped the same way.
                case 512:
                    ToolPhoto.startCorpImage(mActivity, ToolPhoto.getCameraPhotoPath(this, data, Constants.CACHE_DIR_UPLOAD_IMG), 300, 300);
                    break;
                // The crop result carries the bitmap in the data extra. A missing intent, missing
                // extras or missing bitmap skips the upload with no message.
                case 65535:
                    //保存裁剪后的图片并上传
                    if (data != null) {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            Bitmap cropBm = extras.getParcelable("data");
                            if (cropBm != null) {
                                // The millisecond stamp gives each crop its own name, for example
                                // avator_123456.png in the upload cache directory. The bitmap is
                                // saved before uploadImage reads the path.
                                String file = Constants.CACHE_DIR_UPLOAD_IMG + File.separator +
                                        "avator_" + System.currentTimeMillis() + ".png";
                                ToolPhoto.saveBitmap(file, cropBm, true);
                                uploadImage(file);
                            }
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btnBack, R.id.ivHeadPortrait, R.id.llDatebirth,
            R.id.llMember_areainfo, R.id.rdbSecrecy, R.id.rdbWoman,
            R.id.rdbMan, R.id.btn_save_changes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.ivHeadPortrait:
                // 256 and 512 are the request codes that onActivityResult receives for the picked
                // photo and the camera photo.
                ToolPhoto.selectPicture(mActivity, 256, 512);
                break;
            case R.id.llDatebirth:
                // The picker is handed the birthday view itself; that view's text is what
                // loadMemberSave validates and sends.
                new ToolDateTimePicker(mActivity, mTvDatebirth, 1).show();
                break;
            case R.id.llMember_areainfo:
                // Only areaInfo is kept from the dialog. cityId and areaId are dropped, so the
                // region sent on save is just that text.
                NCAddressDialog addressDialog = new NCAddressDialog(mActivity, "");
                addressDialog.setOnAddressDialogConfirm(new INCOnAddressDialogConfirm() {
                    @Override
                    public void onAddressDialogConfirm(String cityId, String areaId, String areaInfo) {
                        mTvMember_areainfo.setText(areaInfo);
                    }
                });
                addressDialog.show();
                break;
            case R.id.rdbMan:
            case R.id.rdbWoman:
            case R.id.rdbSecrecy:
                // Maps the tapped button to the codes loadMember reads: man 1, woman 2, and
                // secrecy 3. For example, tapping rdbWoman sets sex to "2".
                sex = view == mRdbMan ? "1" : view == mRdbWoman ? "2" : "3";
                mTvSecrecy.setText(((RadioButton) view).getText());
                break;
            case R.id.btn_save_changes:
                loadMemberSave();
                break;
        }
    }
}
