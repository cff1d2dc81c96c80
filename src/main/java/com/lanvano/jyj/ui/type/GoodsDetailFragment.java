/*
 * Shows one product's detail page and turns taps into cart, purchase, contract, favourite, lease
 * and navigation actions. Loading is a chain. loadAreaList asks the server for an area list twice,
 * then loadingGoodsDetailsData fetches the goods JSON for the first area found. That response
 * fills the image pager, price and badge, promotions, vouchers, shipping, store credit, reviews,
 * recommendations, O2O branches, the spec popup and the contract block, in a fixed order. Fields
 * such as goodsBean, goodsPrice, imageList, is_virtual, jjg_info, pwSpec and pwLease are written
 * during that fill and read later by click handlers and the EventBus contract callback, so those
 * handlers expect a finished load. Picking another spec or a recommended item, or receiving the
 * broadcast with action "2", reruns the same chain.
 */
package com.lanvano.jyj.ui.type;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanvano.jyj.MainFragmentManager;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.CommendGridViewAdapter;
import com.lanvano.jyj.adapter.ContractDetailGridViewAdapter;
import com.lanvano.jyj.adapter.GiftListViewAdapter;
import com.lanvano.jyj.adapter.GoodsEvaluateListViewAdapter;
import com.lanvano.jyj.adapter.ImageSwitchPagerAdapter;
import com.lanvano.jyj.adapter.ManSongRuleListViewAdapter;
import com.lanvano.jyj.bean.AreaListEntity;
import com.lanvano.jyj.bean.CartEvnet;
import com.lanvano.jyj.bean.CommendList;
import com.lanvano.jyj.bean.ContractDetail;
import com.lanvano.jyj.bean.ContractsInfo;
import com.lanvano.jyj.bean.EvaluateInfo;
import com.lanvano.jyj.bean.Favorate;
import com.lanvano.jyj.bean.GiftArrayList;
import com.lanvano.jyj.bean.GoodsAttr;
import com.lanvano.jyj.bean.GoodsDefineAttrList;
import com.lanvano.jyj.bean.GoodsDetailStoreVoucherInfo;
import com.lanvano.jyj.bean.GoodsDetails;
import com.lanvano.jyj.bean.GoodsHairInfo;
import com.lanvano.jyj.bean.GoodsInfo;
import com.lanvano.jyj.bean.GpsInfo;
import com.lanvano.jyj.bean.LeaseCheckEntity;
import com.lanvano.jyj.bean.ManSongInFo;
import com.lanvano.jyj.bean.ManSongRules;
import com.lanvano.jyj.bean.PromotionGoods;
import com.lanvano.jyj.bean.StoreInfo;
import com.lanvano.jyj.bean.StoreO2oAddressInfo;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolArith;
import com.lanvano.jyj.core.utils.ToolLog;
import com.lanvano.jyj.custom.GoodsPromotionDialog;
import com.lanvano.jyj.custom.LeaseCheckDialog;
import com.lanvano.jyj.custom.LoadingDialog;
import com.lanvano.jyj.custom.MyGridView;
import com.lanvano.jyj.custom.MyListView;
import com.lanvano.jyj.custom.MyScrollView;
import com.lanvano.jyj.custom.NCAddressDialog;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.custom.NCGoodsSpecPopupWindow;
import com.lanvano.jyj.custom.NCStoreLeasePopupWindow;
import com.lanvano.jyj.custom.NCStoreVoucherPopupWindow;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnAddressDialogConfirm;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ncinterface.INCOnNumModify;
import com.lanvano.jyj.ncinterface.INCOnStringModify;
import com.lanvano.jyj.ui.mine.NewContractActivity;
import com.lanvano.jyj.ui.store.StoreInFoActivity;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener for the buttons wired with setOnClickListener(this), and
 * its own page listener for the image pager, which keeps the indicator dots in step with the
 * visible image.
 */
public class GoodsDetailFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ViewPager vpImage;
    private ViewGroup group;
    private TextView goodsNameID;
    private TextView goodsJingleID;
    private TextView goodsSalenumID;
    private TextView goodsPriceID;
    private TextView tvGoodsMarketPrice;
    private TextView tvGoodsType;
    private TextView tvContractName;

    private MyGridView gvContract;

    private ImageView iv_goods_fav;
    private LinearLayout ll_goods_fav;
    private TextView tv_goods_fav;
    private TextView specNameID;
    private Button buyStepID;
    private Button addCartID;
    /**
     * Opens GoodsDetailsBodyActivity for the current goodsId. The listener reads goodsId at click
     * time, so it follows any goods switch.
     */
    private Button btnShowGoodsDetail;// 查看图文详情，展示商品参数
    private MyListView lvEvaluateList;
    private GoodsEvaluateListViewAdapter goodsEvaluateListViewAdapter;
    private LinearLayout llEvaluateList;
    private TextView tvEvaluateGoodPercent;
    private TextView tvEvaluateCount;
    private RelativeLayout rlEvaluate;
    /**
     * Image URLs for the pager, split from the comma-separated goods_image value. Many paths use
     * imageList.get(0) as the goods thumbnail, so it must be filled before the spec popup,
     * promotion dialog or contract screens are used.
     */
    private ArrayList<String> imageList;
    private ArrayList<ImageView> viewList = new ArrayList<>();
    private String goodsId;
    private String goodsName;
    private String goodsPrice;
    private String goodsStorage;
    /**
     * 购买数量
     */
    private double goodsNum = 1;
    /**
     * 购买数量限制
     */
    private double goodsLimit = 0;

    /**
     * Indicator dots, one per entry in imageList. They are rebuilt on each load by initHeadImage.
     */
    private ImageView[] tips;

    /**
     * The spec/quantity popup. It is created once, on the first successful load, and reused after
     * that. Later loads and contract changes update it only through its setters.
     */
    private NCGoodsSpecPopupWindow pwSpec;
    private INCOnNumModify incOnNumModify;
    private INCOnStringModify incOnStringModify;

    private MyShopApplication myApplication;

    private IWXAPI api;

    private LinearLayout llPromotion;
    private ImageView ivPromotionMore;
    private GoodsPromotionDialog promotionDialog;

    private LinearLayout llService;
    private TextView tvService;
    private LinearLayout llStoreInfo;
    private TextView tvStoreName;
    private TextView tvStoreDescText;
    private TextView tvStoreDescPoint;
    private TextView tvStoreServiceText;
    private TextView tvStoreServicePoint;
    private TextView tvStoreDeliveryText;
    private TextView tvStoreDeliveryPoint;
    private LinearLayout llStoreService;
    private LinearLayout llTenancy;
    private NCStoreLeasePopupWindow pwLease;

    private StoreInfo storeInfo;
    /**
     * Store id and name are taken from store_info on each load. They are passed to the voucher
     * popup, the IM helper and the contract screens.
     */
    private String store_id = "";
    private String storeName = "";
    private String t_id;
    private String t_name;

    private String cartId;

    private TextView showCartLayoutID;
    /**
     * Holds the server's cart flag; "1" allows the add-to-cart button. It is passed to the spec
     * popup with every setGoodsInfo call.
     */
    private String ifcart = "0";

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    private CommendGridViewAdapter commendAdapter;
    private MyGridView gridViewCommend;


    private LinearLayout llManSong;
    private MyListView lvManSong;
    private LinearLayout llGift;
    private TextView tvJjgInfo;
    private TextView tvGcomboList;
    private TextView tvBundlingArray;
    private MyListView lvGift;
    private MyScrollView svMain;

    private LinearLayout llStoreVoucher;

    // 选择地址
    private NCAddressDialog ncAddressDialog;
    private LinearLayout llHairInfo;
    private TextView btnHairAreaName;
    private TextView tvHairIfStoreCn;
    private TextView tvHairContent;

    // O2O
    private LinearLayout llStoreO2o;
    private LinearLayout llStoreO2oItem;
    private TextView tvStoreO2oName;
    private TextView tvStoreO2oAddress;
    private ImageButton btnStoreO2oPhone;
    private Button btnStoreO2oAllAdress;
    /**
     * Raw addr_list JSON from the O2O request. It is handed unchanged to StoreO2oAddressActivity
     * when the user asks for all branches.
     */
    String storeO2oAddressString;
    String storeO2oPhone;

    private RelativeLayout rlMain;//主界面的最底层布局

    private LinearLayout llKeFu;
    private ImageView ivKefu;
    private TextView imID;
    /**
     * Both values are set in showGoodsInfo with a "0" default when the server omits them. They are
     * forwarded to the spec popup.
     */
    private String is_fcode;
    private String is_virtual;

    private TextView tvCheckTime;

    private LinearLayout ll_spec;
    private LinearLayout llytContract;
    /**
     * Contracts the server offers for this goods, parsed from contractsInfo. They are used to
     * restore a preselected contract and are passed to the contract picker.
     */
    private List<ContractsInfo.ContractsInfoBean> contractsBean;
    /**
     * Raw contracts_info string. showContractPrompt compares it with "[]" to choose between the
     * no-contract text and the choose-a-contract text.
     */
    private String contractsInfo;
    /**
     * Id of the selected contract. It starts from the fragment arguments and is replaced by a
     * picked contract. resetGoods, or a spec switch, sets it to "".
     */
    private String contractId;
    private ImageView ivDeleteContract;

    private TextView tvNewContract;

    private GoodsDetails mGoodsBean;
    /**
     * User-defined attribute pairs parsed from the remark argument. It stays null when remark is
     * empty or "[{}]", and later merges skip it in that case.
     */
    private List<GoodsAttr> mGoodsAttrs;

    private boolean is_customer;	//判断是否是查看客户信息

    private LoadingDialog mLoadingDialog;

    private OnFragmentInteractionListener mListener;
    private NCStoreVoucherPopupWindow pwVoucher;
    private LeaseCheckDialog mLeaseCheckDialog;
    /**
     * Spec values joined with commas, e.g. "Red,XL". It is shown on specNameID, with a default
     * label when empty.
     */
    private String specString;
    /**
     * Markup-purchase info from the goods response; "" means none. When non-empty it hides the buy
     * button, add-to-cart and new-contract, and shows the markup label.
     */
    private String jjg_info="";
    /**
     * Gates the promotion dialog and the arrow that invites opening it. Nothing in this class sets
     * it to false.
     */
    private boolean isShow=true;
    /**
     * Number of lease periods picked in the lease popup. It is passed to the spec popup as the
     * quantity for lease goods and drops back to 1 when the pick is cleared.
     */
    private int Size = 1;

    private static final String ARG_GOODS_ID = "goods_id";
    private static final String ARG_CONTRACT_ID = "contracts_Id";
    private static final String ARG_IS_CUSTOMER = "is_customer";
    private static final String CART_ID = "cart_id";
    private static final String REMARK = "remark";


    private GoodsDetails goodsBean;
    private ImageView img_detail;
    private LinearLayout ll_goods_share;
    private String remark;

    /**
     * Goods id only: no contract, remark or cart id. onCreate then leaves contractId, remark and
     * cartId null.
     */
    public static GoodsDetailFragment newInstance(String param1) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GOODS_ID, param1);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Goods id plus a contract id. After loading, the detail view tries to preselect that contract
     * from the server's contract list.
     */
    public static GoodsDetailFragment newInstance(String param1, String param2) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GOODS_ID, param1);
        args.putString(ARG_CONTRACT_ID, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Goods id plus the customer-view flag. When true, a successful load opens the store's IM
     * conversation straight away.
     */
    public static GoodsDetailFragment newInstance(String param1, boolean is_customer) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GOODS_ID, param1);
        args.putBoolean(ARG_IS_CUSTOMER, is_customer);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Goods id plus a remark JSON object of user attributes. onCreate parses it into mGoodsAttrs.
     */
    public static GoodsDetailFragment newInstanceCar(String param1, String remark) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GOODS_ID, param1);
        args.putString(REMARK, remark);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Goods id, remark and contract id. After loading, the remark values take priority over the
     * contract's attribute values.
     */
    public static GoodsDetailFragment newInstanceContract(String param1, String remark, String param2) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GOODS_ID, param1);
        args.putString(ARG_CONTRACT_ID, param2);
        args.putString(REMARK, remark);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the contract variant, plus a cart id. The cart id is handed to the spec popup when
     * that popup is first created.
     */
    public static GoodsDetailFragment newInstanceContract(String param1, String remark, String param2, String cart_id) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GOODS_ID, param1);
        args.putString(ARG_CONTRACT_ID, param2);
        args.putString(REMARK, remark);
        args.putString(CART_ID, cart_id);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All arguments are optional reads. A missing key leaves the field null, or false for
        // is_customer.
        if (getArguments() != null) {
            is_customer = getArguments().getBoolean(ARG_IS_CUSTOMER,false);
            goodsId = getArguments().getString(ARG_GOODS_ID);
            contractId = getArguments().getString(ARG_CONTRACT_ID);
            cartId=getArguments().getString(CART_ID);
            remark= getArguments().getString(REMARK);
            // Each key of the remark object becomes one GoodsAttr. For example,
            // {"size":"L","color":"red"} yields two entries. A JSON error leaves whatever entries
            // were added before the failing key.
            if(!TextUtils.isEmpty(remark)&&!remark.equals("[{}]")){
                mGoodsAttrs = new ArrayList<GoodsAttr>();
                try {
                    JSONObject remarkObject=new JSONObject(remark);
                    Iterator<?> itRemark = remarkObject.keys();
                    while(itRemark.hasNext()){
                        String key=itRemark.next().toString();
                        String value=remarkObject.getString(key);
                        mGoodsAttrs.add(new GoodsAttr(key,value));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToolLog.d(e.getMessage());
                }
                ToolLog.d("用户订单附带自定义属性："+ JsonMananger.beanToJson(mGoodsAttrs));
            }
        }

        // Needed for onEventMainThread to receive picked contracts. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        // Created here because onCreateView starts loadAreaList, which shows this dialog first.
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    /**
     * 选择合同返回数据
     * @param contractsInfoBean
     */
    public void onEventMainThread(ContractsInfo.ContractsInfoBean contractsInfoBean){
        ToolLog.d("选择合同返回数据："+JsonMananger.beanToJson(contractsInfoBean));
        tvContractName.setText(contractsInfoBean.getContracts_name());
        contractId = contractsInfoBean.getContracts_id();
        ivDeleteContract.setVisibility(View.VISIBLE);
        goodsPriceID.setText("¥" + contractPrice(contractsInfoBean));
        tvGoodsMarketPrice.setText("¥" + (goodsBean.getGoods_price() == null ? "" : goodsBean.getGoods_price()));
        // 设置删除线
        tvGoodsMarketPrice.getPaint().setFlags(tvGoodsMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvGoodsMarketPrice.setVisibility(View.VISIBLE);
        pwSpec.setShowMoneyC(contractsInfoBean.getShow_money_c());
        List<ContractsInfo.ContractsInfoBean.ContractsAddAttrBean> contractsAttr=contractsInfoBean.getContracts_add_attr();
        List<GoodsDefineAttrList.GoodsDefineAttrListBean> goodsDefineAttr = JSON.parseArray(goodsBean.getGoods_define_attr_list(), GoodsDefineAttrList.GoodsDefineAttrListBean.class);
        // Every contract attribute overwrites the value, change flag, check flag and type content
        // of the goods attribute with the same name. Unlike the load-time merge, remark values are
        // not considered here.
        for(int i=0;contractsAttr!=null&&goodsDefineAttr!=null&&i<contractsAttr.size();i++){
            ContractsInfo.ContractsInfoBean.ContractsAddAttrBean userAttr=contractsAttr.get(i);
            for(int j=0;j<goodsDefineAttr.size();j++){
                GoodsDefineAttrList.GoodsDefineAttrListBean goodAttr=goodsDefineAttr.get(j);
                if(goodAttr.getAttr_name().equals(userAttr.getAttr_name())){
                    goodsDefineAttr.get(j).setAttr_val(userAttr.getAttr_val());
                    goodsDefineAttr.get(j).setAttr_type_ischange(userAttr.getAttr_type_ischange());
                    goodsDefineAttr.get(j).setAttr_type_ischeck(userAttr.getAttr_type_ischeck());
                    goodsDefineAttr.get(j).setAttr_typecontent(userAttr.getAttr_typecontent());
                }
            }
        }
        // Falls back to the server's attribute string when it could not be parsed into beans.
        pwSpec.setGoodsAttr(goodsDefineAttr == null ? goodsBean.getGoods_define_attr_list() : JsonMananger.beanToJson(goodsDefineAttr));
        pwSpec.setGoodsInfo(goodsName, imageList.get(0), contractPrice(contractsInfoBean), goodsStorage, goodsId, ifcart, goodsNum, goodsLimit, is_fcode, is_virtual);
        pwSpec.setContractsId(contractsInfoBean.getContracts_id());
        pwSpec.setHtprice(contractPrice(contractsInfoBean));
        // Passes the contract's show-money flag and the price view to ShopHelper.hideContractPrice
        // after the price text is set.
        ShopHelper.hideContractPrice(contractsInfoBean.getShow_money_c(),goodsPriceID);
    }

    /**
     * The price charged under a contract is that contract's promotion_price. goods_price is kept
     * only as the struck-through reference.
     */
    private String contractPrice(ContractsInfo.ContractsInfoBean data){
        return data.getPromotion_price();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_goods_detail, container, false);

        // Set before any request path runs, because the login key used in the detail URL and in
        // favourites comes from it.
        myApplication = (MyShopApplication) getActivity().getApplicationContext();

        initViewID(layout);

        // Creates and registers the IWXAPI for this activity. onDestroy sets api back to null.
        api = WXAPIFactory.createWXAPI(getActivity(), "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");

        // Starts with an empty area id. loadAreaList descends two levels, then calls
        // loadingGoodsDetailsData with the area it found.
        loadAreaList("");//得到areaid再根据areaid得到商品详情

        return layout;
    }

    public void initViewID(View layout) {
        rlMain = (RelativeLayout) layout.findViewById(R.id.rl_main);
        svMain = (MyScrollView) layout.findViewById(R.id.svMain);


        btnShowGoodsDetail = (Button) layout.findViewById(R.id.btnShowGoodsDetail);
        btnShowGoodsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GoodsDetailsBodyActivity.class);
                intent.putExtra("goods_id", goodsId);
                getActivity().startActivity(intent);
            }
        });
        vpImage = (ViewPager) layout.findViewById(R.id.vpImage);
        group = (ViewGroup) layout.findViewById(R.id.viewGroup);
        goodsNameID = (TextView) layout.findViewById(R.id.goodsNameID);
        goodsJingleID = (TextView) layout.findViewById(R.id.goodsJingleID);
        goodsSalenumID = (TextView) layout.findViewById(R.id.goodsSalenumID);
        goodsPriceID = (TextView) layout.findViewById(R.id.goodsPriceID);
        tvGoodsMarketPrice = (TextView) layout.findViewById(R.id.tvGoodsMarketPrice);
        tvGoodsType = (TextView) layout.findViewById(R.id.tvGoodsType);
        tvContractName = (TextView) layout.findViewById(R.id.tvContractName);

        ll_goods_share = ((LinearLayout) layout.findViewById(R.id.ll_goods_share));
        ll_goods_fav = ((LinearLayout) layout.findViewById(R.id.ll_goods_fav));
        ll_goods_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShareDialog();
            }
        });
        iv_goods_fav = ((ImageView) layout.findViewById(R.id.iv_goods_fav));
        tv_goods_fav = ((TextView) layout.findViewById(R.id.tv_goods_fav));
        ll_goods_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnGoodsFavClick(v);
            }
        });


        llPromotion = (LinearLayout) layout.findViewById(R.id.llPromotion);
        llPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only while the "more" arrow is shown, which showPromotion
                // allows only for markup, combo or bundling offers, and only when isShow is true.
                if (ivPromotionMore.getVisibility() == View.VISIBLE &&isShow) {
                    promotionDialog.show();
                }
            }
        });
        llManSong = (LinearLayout) layout.findViewById(R.id.llManSong);
        lvManSong = (MyListView) layout.findViewById(R.id.lvManSong);
        lvManSong.setFocusable(false);
        llGift = (LinearLayout) layout.findViewById(R.id.llGift);
        tvJjgInfo = (TextView) layout.findViewById(R.id.tv_jjg_info);
        tvBundlingArray = (TextView) layout.findViewById(R.id.tv_bundling_array);
        tvGcomboList = (TextView) layout.findViewById(R.id.tv_gcombo_list);
        lvGift = (MyListView) layout.findViewById(R.id.lvGift);
        lvGift.setFocusable(false);
        lvManSong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                if (ivPromotionMore.getVisibility() == View.VISIBLE&&isShow) {
                    promotionDialog.show();
                }
            }

        });
        ivPromotionMore = (ImageView) layout.findViewById(R.id.iv_promotion_more);
        llStoreVoucher = (LinearLayout) layout.findViewById(R.id.llStoreVoucher);

        // 快递
        llHairInfo = (LinearLayout) layout.findViewById(R.id.llHairInfo);
        btnHairAreaName = (TextView) layout.findViewById(R.id.btnHairAreaName);
        llHairInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once and keeps this listener. The listener reads goodsId
                // when it fires, so it follows goods switches.
                if (ncAddressDialog == null) {
                    ncAddressDialog = new NCAddressDialog(getActivity(), goodsId);
                    ncAddressDialog.setOnAddressDialogConfirm(new INCOnAddressDialogConfirm() {
                        @Override
                        public void onAddressDialogConfirm(String cityId, String areaId, String areaInfo) {
                            // The freight query uses the picked city id. The area id and area text
                            // are stored on the application only after a 200 reply.
                            String url = "http://www.shop.example/mobile/index.php?act=goods&op=calc&goods_id=" + goodsId + "&area_id=" + cityId;
                            RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
                                @Override
                                public void dataLoaded(ResponseData data) {
                                    final String json = data.getJson();
                                    if (data.getCode() == 200) {
                                        GoodsHairInfo goodsHairInfo = GoodsHairInfo.newInstance(json);
                                        myApplication.setAreaId(areaId);
                                        myApplication.setAreaName(areaInfo);
                                        showHairInfo(goodsHairInfo, areaInfo);
                                    } else {
                                        ShopHelper.showApiError(getActivity(), json);
                                    }
                                }
                            });
                        }
                    });
                }
                ncAddressDialog.show();
            }
        });
        tvHairIfStoreCn = (TextView) layout.findViewById(R.id.tvHairIfStoreCn);
        tvHairContent = (TextView) layout.findViewById(R.id.tvHairContent);
        llStoreO2o = (LinearLayout) layout.findViewById(R.id.llStoreO2o);
        llStoreO2oItem = (LinearLayout) layout.findViewById(R.id.llStoreO2oItem);
        tvStoreO2oName = (TextView) layout.findViewById(R.id.tvStoreO2oName);
        tvStoreO2oAddress = (TextView) layout.findViewById(R.id.tvStoreO2oAddress);
        btnStoreO2oPhone = (ImageButton) layout.findViewById(R.id.btnStoreO2oPhone);
        btnStoreO2oPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopHelper.call(getActivity(), storeO2oPhone);
            }
        });
        btnStoreO2oAllAdress = (Button) layout.findViewById(R.id.btnStoreO2oAllAddress);
        btnStoreO2oAllAdress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StoreO2oAddressActivity.class);
                intent.putExtra("address", storeO2oAddressString);
                startActivity(intent);
            }
        });
        tvStoreName = (TextView) layout.findViewById(R.id.tvStoreName);
        tvStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // UPMSUtil.isControl returning true sends the user to showTip instead of the
                // action. The same check-then-tip pattern guards most actions in this class.
                if (!UPMSUtil.isControl("store&store_info")) {
                    // 跳转到店铺首页
                    Intent intent = new Intent(getActivity(), StoreInFoActivity.class);
                    intent.putExtra("store_id", store_id);
                    startActivity(intent);
                } else {
                    UPMSUtil.showTip(getActivity());
                }
            }
        });
        llService = (LinearLayout) layout.findViewById(R.id.llService);
        tvService = (TextView) layout.findViewById(R.id.tvService);
        gvContract = (MyGridView) layout.findViewById(R.id.gvContract);
        gvContract.setFocusable(false);
        llStoreInfo = (LinearLayout) layout.findViewById(R.id.llStoreInfo);
        tvStoreDescPoint = (TextView) layout.findViewById(R.id.tvStoreDescPoint);
        tvStoreDescText = (TextView) layout.findViewById(R.id.tvStoreDescText);
        tvStoreServicePoint = (TextView) layout.findViewById(R.id.tvStoreServicePoint);
        tvStoreServiceText = (TextView) layout.findViewById(R.id.tvStoreServiceText);
        tvStoreDeliveryPoint = (TextView) layout.findViewById(R.id.tvStoreDeliveryPoint);
        tvStoreDeliveryText = (TextView) layout.findViewById(R.id.tvStoreDeliveryText);


        tvEvaluateGoodPercent = (TextView) layout.findViewById(R.id.tvEvaluateGoodPercent);
        tvEvaluateCount = (TextView) layout.findViewById(R.id.tvEvaluateCount);
        rlEvaluate = (RelativeLayout) layout.findViewById(R.id.rlEvaluate);
        rlEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UPMSUtil.isControl("goods&goods_evaluate")) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsEvaluateActivity.class);
                    intent.putExtra("goods_id", goodsId);
                    getActivity().startActivity(intent);
                } else {
                    UPMSUtil.showTip(getActivity());
                }


            }
        });
        llEvaluateList = (LinearLayout) layout.findViewById(R.id.llEvaluateList);
        lvEvaluateList = (MyListView) layout.findViewById(R.id.lvEvaluateList);
        goodsEvaluateListViewAdapter = new GoodsEvaluateListViewAdapter(getActivity());
        lvEvaluateList.setAdapter(goodsEvaluateListViewAdapter);
        lvEvaluateList.setFocusable(false);


        commendAdapter = new CommendGridViewAdapter(getActivity());
        gridViewCommend = (MyGridView) layout
                .findViewById(R.id.gridViewCommend);
        gridViewCommend.setAdapter(commendAdapter);
        gridViewCommend.setFocusable(false);

        llKeFu = (LinearLayout) layout.findViewById(R.id.llKeFu);
        ivKefu = (ImageView) layout.findViewById(R.id.ivKefu);
        imID = (TextView) layout.findViewById(R.id.imID);


        UPMSUtil.rightControlMine("custom_service&getServiceList", ivKefu, imID);
        showCartLayoutID = (TextView) layout.findViewById(R.id.showCart);


        specNameID = (TextView) layout.findViewById(R.id.specNameID);
        addCartID = (Button) layout.findViewById(R.id.addCartID);

        buyStepID = (Button) layout.findViewById(R.id.buyStepID);

        gridViewCommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Resets the contract state of the goods being left, switches goodsId, reruns the
                // area/detail chain and tells the host activity. The cast requires the host to be
                // GoodsDetailsActivity.
                CommendList bean = (CommendList) gridViewCommend.getItemAtPosition(position);
                if (bean != null) {
                    resetGoods();
                    goodsId = bean.getGoods_id();
                    // 加载商品详情
                    loadAreaList("");
                    ((GoodsDetailsActivity) getActivity()).changeGoods(goodsId);
                }
            }
        });

        llytContract = (LinearLayout) layout.findViewById(R.id.llytContract);
        tvNewContract = (TextView) layout.findViewById(R.id.tvNewContract);
        ivDeleteContract= (ImageView) layout.findViewById(R.id.ivDeleteContract);
        llStoreService = (LinearLayout) layout.findViewById(R.id.ll_store_service);
        llTenancy = (LinearLayout) layout.findViewById(R.id.ll_tenancy);
        tvCheckTime = (TextView) layout.findViewById(R.id.tv_check_time);
        img_detail= (ImageView) layout.findViewById(R.id.img_detail);
        ll_spec= (LinearLayout) layout.findViewById(R.id.ll_spec);

        ivDeleteContract.setOnClickListener(this);
        llytContract.setOnClickListener(this);
        llStoreService.setOnClickListener(this);
        tvCheckTime.setOnClickListener(this);
        img_detail.setOnClickListener(this);
        addCartID.setOnClickListener(this);
        buyStepID.setOnClickListener(this);
        showCartLayoutID.setOnClickListener(this);
        llKeFu.setOnClickListener(this);
        tvNewContract.setOnClickListener(this);
    }


    /**
     * 初始化分享对话框
     */
    private void initShareDialog() {
        // Builds the shared page link from the current goodsId at the moment the share button is
        // tapped.
        ShareDialog dialog = new ShareDialog();
        dialog.setmAppUrl("http://www.shop.example/shop/index.php?act=goods&op=index&goods_id="+goodsId);
        dialog.initShareDialog(getActivity());
    }

    /**
     * 加载商品详图数据
     * @param areaId
     */
    public void loadingGoodsDetailsData(String areaId) {
        // 设置错位，显示加载效果
        rlMain.setVisibility(View.INVISIBLE);
        svMain.scrollTo(0, 0);
        String url = "https://www.shop.example/mobile/index.php?act=goods&op=goods_detail&goods_id=" + goodsId + "&area_id=" + areaId +"&key="+ myApplication.getLoginKey();
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                viewList.clear();
                String json = data.getJson();
                // The loading dialog is cancelled on both the 200 and the error branch, so it
                // never outlives the reply. A JSON error on the 200 branch only shows a toast.
                if (data.getCode() == 200) {
                    mLoadingDialog.cancel();
                    try {
                        JSONObject obj = new JSONObject(json);


                        String goods_info = obj.getString("goods_info");
                        goodsBean = GoodsDetails.newInstance(goods_info);
                        // Both goods_state and goods_verify must equal "1". Anything else shows
                        // the off-shelf dialog, whose confirm closes the activity.
                        if(goodsBean.getGoods_state().equals("1")&&goodsBean.getGoods_verify().equals("1")){
                            // For lease goods, the lease row replaces the spec row and contract
                            // row. The contract block checks is_lease again further down.
                            if (goodsBean.getIs_lease().equals("1")) {// 为租赁商品时
                                llTenancy.setVisibility(View.VISIBLE);
                                ll_spec.setVisibility(View.GONE);
                                llytContract.setVisibility(View.GONE);
                            }else {
                                llTenancy.setVisibility(View.GONE);
                                ll_spec.setVisibility(View.VISIBLE);
                                llytContract.setVisibility(View.VISIBLE);
                            }

                            //收藏
                            String is_favorate = obj.optString("is_favorate");
                            // Favourite state comes from the server as the string "true". A
                            // Favorate event is posted on either branch so other subscribers stay
                            // in step with the heart icon.
                            if (is_favorate.equals("true")){
                                EventBus.getDefault().post(new Favorate(true));
                                iv_goods_fav.setSelected(true);
                                tv_goods_fav.setText("已收藏");
                            }else {
                                EventBus.getDefault().post(new Favorate(false));
                                iv_goods_fav.setSelected(false);
                                tv_goods_fav.setText("收藏");
                            }
                            // 1.加载头部图片
                            String goods_image = obj.getString("goods_image");
                            // An empty goods_image still yields one empty entry, because splitting
                            // "" gives [""]. "a.jpg,b.jpg" gives two pages.
                            imageList = new ArrayList<String>(Arrays.asList(goods_image.split(",")));
                            initHeadImage();

                            // 2.加载满送、赠品
                            String mansong_info = obj.getString("mansong_info");
                            String gift_array = obj.getString("gift_array");
                            // The three optional offer keys default to "". jjg_info is cleared
                            // before parsing so a value from the previous goods cannot leak in.
                            String gcombo_list = "", bundling_array = "";
                            jjg_info = "";
                            if(obj.has("jjg_info")){
                                jjg_info = obj.getString("jjg_info");
                            }
                            if(obj.has("bundling_array")){
                                bundling_array = obj.getString("bundling_array");
                            }
                            if(obj.has("gcombo_list")){
                                gcombo_list = obj.getString("gcombo_list");
                            }
                            // 3.商品信息
                            showGoodsInfo();
                            showPromotion(mansong_info, gift_array , bundling_array ,gcombo_list);

                            // 4.优惠券
                            String storeVoucher = obj.optString("voucher");
                            initStoreVoucher(storeVoucher);

                            // 5.配送
                            GoodsHairInfo goodsHairInfo = GoodsHairInfo.newInstance(obj.getString("goods_hair_info"));
                            String areaInfo = goodsHairInfo.getAreaName();
                            showHairInfo(goodsHairInfo, areaInfo);

                            // Service guarantees from contractlist fill the grid. An empty list
                            // hides the whole service row.
                            ArrayList<ContractDetail> contractDetailArrayList = ContractDetail.newInstanceList(goodsBean.getContractlist());
                            if (contractDetailArrayList.size() > 0) {
                                ContractDetailGridViewAdapter contractDetailGridViewAdapter = new ContractDetailGridViewAdapter(getActivity());
                                contractDetailGridViewAdapter.setContractList(contractDetailArrayList);
                                gvContract.setAdapter(contractDetailGridViewAdapter);
                                llService.setVisibility(View.VISIBLE);
                            } else {
                                llService.setVisibility(View.GONE);
                            }

                            // 6.商店信息
                            String store_info = obj.getString("store_info");
                            storeInfo = StoreInfo.newInstance(store_info);

                            // The service line names the selling store. store_id and storeName are
                            // reused by voucher, IM, store page and contract actions.
                            tvService.setText("由“" + storeInfo.getStoreName() + "”销售和发货，并享受售后服务");
                            store_id = storeInfo.getStoreId();
                            storeName = storeInfo.getStoreName();
                            tvStoreName.setText(storeInfo.getStoreName());

                            // store_credit is a JSON string whose three entries are themselves
                            // JSON strings, each holding a "credit" value. An empty entry leaves
                            // its text view unchanged.
                            JSONObject creditObj = new JSONObject(storeInfo.getStoreCredit());
                            String desc = creditObj.getString("store_desccredit");
                            if (!TextUtils.isEmpty(desc)) {
                                JSONObject objDesc = new JSONObject(desc);
                                setStoreCredit(objDesc.getString("credit"), "", tvStoreDescPoint, tvStoreDescText);
                            }
                            String service = creditObj.getString("store_servicecredit");
                            if (!TextUtils.isEmpty(service)) {
                                JSONObject objService = new JSONObject(service);
                                setStoreCredit(objService.getString("credit"), "", tvStoreServicePoint, tvStoreServiceText);
                            }
                            String delivery = creditObj.getString("store_deliverycredit");
                            if (!TextUtils.isEmpty(delivery)) {
                                JSONObject objDelivery = new JSONObject(delivery);
                                setStoreCredit(objDelivery.getString("credit"), "", tvStoreDeliveryPoint, tvStoreDeliveryText);
                            }


                            llStoreInfo.setVisibility(View.VISIBLE);
                            t_id = storeInfo.getMemberId();
                            t_name = storeInfo.getMemberName();
                            // In customer-view mode the store's IM conversation opens as soon as
                            // the details arrive.
                            if (is_customer) {
                                ShopHelper.showIm(getActivity(), myApplication, store_id);
                            }

                            String goodsEvaluateInfoString = obj.getString("goods_evaluate_info");
                            JSONObject goodsEvaluateInfoObj = new JSONObject(goodsEvaluateInfoString);
                            tvEvaluateGoodPercent.setText("好评率 " + goodsEvaluateInfoObj.getString("good_percent") + "%");
                            tvEvaluateCount.setText("(" + goodsEvaluateInfoObj.getString("all") + "人评价)");
                            String goodsEvalListString = obj.getString("goods_eval_list");
                            ToolLog.d("评论列表："+goodsEvalListString);
                            // An empty review array hides the review list. The percent and count
                            // lines above are set in both cases.
                            List<EvaluateInfo> goodsEvaluateInfoList = JSON.parseArray(goodsEvalListString, EvaluateInfo.class);
                            if (goodsEvaluateInfoList.size() > 0) {
                                llEvaluateList.setVisibility(View.VISIBLE);
                                goodsEvaluateListViewAdapter.setList(goodsEvaluateInfoList);
                                goodsEvaluateListViewAdapter.notifyDataSetChanged();
                            } else {
                                llEvaluateList.setVisibility(View.GONE);
                            }

                            // 7.推荐列表
                            ArrayList<CommendList> commendLists = CommendList.newInstanceList(obj.getString("goods_commend_list"));
                            commendAdapter.setCommendLists(commendLists);
                            commendAdapter.notifyDataSetChanged();

                            // 8.O2O
                            if (is_virtual.equals("1")) {
                                llHairInfo.setVisibility(View.GONE);
                                loadStoreO2oInfo();
                            } else {
                                llStoreO2o.setVisibility(View.GONE);
                            }

                            // 9.规格参数
                            initSpec(goodsBean, obj.getString("spec_list"),goodsBean.getIs_lease());

                            // 10.合同信息
                            contractsInfo = obj.getString("contracts_info");
                            ToolLog.d("合同信息："+contractsInfo);
                            contractsBean = JSON.parseArray(contractsInfo, ContractsInfo.ContractsInfoBean.class);
                            boolean isSelect = false;
                            // Presell, booking and F-code goods skip the contract block. The
                            // nested check then hides it for lease goods as well.
                            if(isUseContract()){//预售||预约||f码商品隐藏合同
                                llytContract.setVisibility(View.VISIBLE);
                                if (goodsBean.getIs_lease().equals("1")) {// 为租赁商品时
                                    llytContract.setVisibility(View.GONE);
                                } else {
                                    llytContract.setVisibility(View.VISIBLE);
                                }
                                // Restores a contract passed in the arguments by id. With no
                                // match, isSelect stays false and the choose-contract prompt is
                                // shown.
                                if(!TextUtils.isEmpty(contractId)){
                                    for(ContractsInfo.ContractsInfoBean bean : contractsBean){
                                        if(contractId.equals(bean.getContracts_id())){
                                            isSelect=true;
                                            tvContractName.setText(bean.getContracts_name());
                                            ivDeleteContract.setVisibility(View.VISIBLE);
                                            goodsPriceID.setText("¥" + contractPrice(bean));
                                            tvGoodsMarketPrice.setText("¥" + (goodsBean.getGoods_price() == null ? "" : goodsBean.getGoods_price()));
                                            // 设置删除线
                                            tvGoodsMarketPrice.getPaint().setFlags(tvGoodsMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            tvGoodsMarketPrice.setVisibility(View.VISIBLE);
                                            ShopHelper.hideContractPrice(bean.getShow_money_c(),goodsPriceID);
                                            pwSpec.setGoodsInfo(goodsName, imageList.get(0), contractPrice(bean), goodsStorage, goodsId, ifcart, goodsNum, goodsLimit, is_fcode, is_virtual);
                                            pwSpec.setContractsId(bean.getContracts_id());
                                            pwSpec.setShowMoneyC(bean.getShow_money_c());
                                            pwSpec.setHtprice(contractPrice(bean));
                                            // Load-time merge in three steps. Contract attributes
                                            // set the flags and type content for matching names.
                                            // They set attr_val only when there is no remark.
                                            // Remark pairs then override attr_val. Example: goods
                                            // "color"="red", contract "blue", remark
                                            // {"color":"green"} gives green with the contract's
                                            // flags.
                                            List<ContractsInfo.ContractsInfoBean.ContractsAddAttrBean> contractAttrs = bean.getContracts_add_attr();
                                            List<GoodsDefineAttrList.GoodsDefineAttrListBean> goodsDefineAttrs = JSON.parseArray(goodsBean.getGoods_define_attr_list(), GoodsDefineAttrList.GoodsDefineAttrListBean.class);
                                            if (contractAttrs != null && goodsDefineAttrs != null) {
                                                for (int i = 0; i < contractAttrs.size(); i++) {
                                                    ContractsInfo.ContractsInfoBean.ContractsAddAttrBean contractAttr = contractAttrs.get(i);
                                                    for (int j=0; j<goodsDefineAttrs.size(); j++) {
                                                        if (goodsDefineAttrs.get(j).getAttr_name().equals(contractAttr.getAttr_name())) {
                                                            if(TextUtils.isEmpty(remark)){
                                                                goodsDefineAttrs.get(j).setAttr_val(contractAttr.getAttr_val());
                                                            }
                                                            goodsDefineAttrs.get(j).setAttr_type_ischange(contractAttr.getAttr_type_ischange());
                                                            goodsDefineAttrs.get(j).setAttr_type_ischeck(contractAttr.getAttr_type_ischeck());
                                                            goodsDefineAttrs.get(j).setAttr_typecontent(contractAttr.getAttr_typecontent());
                                                        }
                                                    }
                                                }
                                                if(!TextUtils.isEmpty(remark) && mGoodsAttrs != null){
                                                    for (int j = 0; j < goodsDefineAttrs.size(); j++) {
                                                        GoodsDefineAttrList.GoodsDefineAttrListBean goodsDefineAttr = goodsDefineAttrs.get(j);
                                                        for (int k = 0; k < mGoodsAttrs.size(); k++) {
                                                            if (goodsDefineAttr.getAttr_name().equals(mGoodsAttrs.get(k).getAttrName())) {
                                                                goodsDefineAttrs.get(j).setAttr_val(mGoodsAttrs.get(k).getAttrValue());
                                                            }
                                                        }
                                                    }
                                                }
                                                // This attribute set is given to the popup only when
                                                // both lists parsed. Otherwise the popup keeps what
                                                // initSpec gave it.
                                                pwSpec.setGoodsAttr(JsonMananger.beanToJson(goodsDefineAttrs));
                                            }
                                        }
                                    }
                                }
                                if(!isSelect){
                                    showContractPrompt();
                                }

                            }else{
                                llytContract.setVisibility(View.GONE);
                            }

                            // 滚动到顶部
                            svMain.scrollTo(0, 0);
                            rlMain.setVisibility(View.VISIBLE);
                        }else{
                            //当商品下架了，给个提示，点击确定关闭页面
                            NCDialog delNCDialog = new NCDialog(getActivity());
                            delNCDialog.setText1("提示");
                            delNCDialog.setText2("商品已下架或违规销售");
                            delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                                @Override
                                public void onDialogConfirm() {
                                    getActivity().finish();
                                }
                            });
                            // Hiding cancel leaves confirm, which closes the activity, as the only
                            // way out of the dialog.
                            delNCDialog.btnCancel.setVisibility(View.GONE);
                            delNCDialog.showPopupWindow();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToolLog.d(e.getMessage());
                        Toast.makeText(MyShopApplication.getContext(), "返回参数有误，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    mLoadingDialog.cancel();
                    try {
                        // Non-200 replies are expected to carry an "error" message. It is shown in
                        // a dialog whose confirm closes the activity.
                        JSONObject objError = new JSONObject(json);
                        String error = objError.getString("error");
                        NCDialog delNCDialog = new NCDialog(getActivity());
                        delNCDialog.setText1("提示");
                        delNCDialog.setText2(error);
                        delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                            @Override
                            public void onDialogConfirm() {
                                getActivity().finish();
                            }
                        });
                        delNCDialog.btnCancel.setVisibility(View.GONE);
                        delNCDialog.showPopupWindow();
                    } catch (JSONException e) {
                        Toast.makeText(MyShopApplication.getContext(), "返回参数有误，请稍后重试", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * 初始化规格
     * @param goodsBean
     * @param specList
     */
    private void initSpec(GoodsDetails goodsBean, String specList,String isLease) {
        // Quantity changes from the popup are stored in goodsNum. The spec label is then
        // refreshed.
        incOnNumModify = new INCOnNumModify() {
            @Override
            public void onModify(double num) {
                goodsNum = num;
                setSpecStirng();
            }
        };
        // Choosing another spec means another goods id. Contract and remark are dropped,
        // resetGoods runs against the current goods, and the whole area/detail chain is rerun for
        // the new id.
        incOnStringModify = new INCOnStringModify() {
            @Override
            public void onModify(String goodsId) {
                GoodsDetailFragment.this.goodsId = goodsId;
                GoodsDetailFragment.this.contractId = "";
                GoodsDetailFragment.this.remark = "";
                resetGoods();
                loadAreaList("");//点击规格跳转到相应的商品
            }
        };
        // 限制
        if (!TextUtils.isEmpty(goodsBean.getUpper_limit())) {
            goodsLimit = Double.parseDouble(goodsBean.getUpper_limit());
            if (ToolArith.compare(goodsLimit, 0) != 0) {
                goodsNum = 1;
            } else {
                goodsNum = 0;
            }
        } else {
            goodsNum = 0;
        }

        // Store, member and cart values are passed only here, at first creation. Later loads reuse
        // the same popup.
        if (pwSpec == null) {
            pwSpec = new NCGoodsSpecPopupWindow(getActivity(), incOnNumModify, incOnStringModify, t_id, t_name, store_id, storeName,cartId,goodsBean.getIs_chain());
        }





        // The lease popup is built for the first lease goods loaded and then reused. Its callback
        // turns the picked periods into a displayed price.
        if (pwLease == null&&goodsBean.getIs_lease().equals("1")) {// 为租赁商品时
            pwLease = new NCStoreLeasePopupWindow(getActivity(),goodsBean.getLease_json(),goodsBean.getLease_disable(),goodsBean.getLease_tab(),goodsBean.getLease_time(),new NCStoreLeasePopupWindow.OnDialogListener() {
                @Override
                public void back(String content) {
                    // An empty pick restores the goods price and Size 1. Otherwise the comma list
                    // is averaged: "100,120,140" gives Size 3 and "¥120.00".
                    if(content.equals("")){
                        goodsPriceID.setText("¥" + goodsPrice);
                        Size=1;
                    }else{
                        Double allprice = 0.00;
                        List<String> mPrice=Arrays.asList(content.split(","));
                        Size=mPrice.size();
                        for (String price : mPrice) {
                            allprice+=Double.valueOf(price);
                        }
                        goodsPriceID.setText("¥" + new DecimalFormat("0.00").format(allprice/mPrice.size()));

                    }
                }
            });
            mLeaseCheckDialog = new LeaseCheckDialog();
        }
        // Starts the popup on the plain goods price. A restored or picked contract later
        // overwrites price and contract id through the setters.
        pwSpec.setGoodsInfo(goodsName, imageList.get(0), goodsPrice, goodsStorage, goodsId, ifcart, goodsNum, goodsLimit, is_fcode, is_virtual);
        pwSpec.setSpecInfo(specList, goodsBean.getSpec_name(), goodsBean.getSpec_value(), goodsBean.getGoods_spec(), goodsId);
        setPopMenu();
        setCancelContract(isLease);
        //有属性值则加载我的属性
        if(TextUtils.isEmpty(remark) || mGoodsAttrs == null){
            pwSpec.setGoodsAttr(goodsBean.getGoods_define_attr_list());
        }else{
            List<GoodsDefineAttrList.GoodsDefineAttrListBean> goodsDefineAttr = JSON.parseArray(goodsBean.getGoods_define_attr_list(), GoodsDefineAttrList.GoodsDefineAttrListBean.class);
            for(int i=0;i<mGoodsAttrs.size();i++){
                GoodsAttr userAttr=mGoodsAttrs.get(i);
                for(int j=0;j<goodsDefineAttr.size();j++){
                    GoodsDefineAttrList.GoodsDefineAttrListBean goodAttr=goodsDefineAttr.get(j);
                    if(goodAttr.getAttr_name().equals(userAttr.getAttrName())){
                        goodsDefineAttr.get(j).setAttr_val(userAttr.getAttrValue());
                    }
                }
            }
            pwSpec.setGoodsAttr(JsonMananger.beanToJson(goodsDefineAttr));
        }
        // The spec popup opens only for a logged-in user; ShopHelper.isLogin handles the
        // not-logged-in case.
        specNameID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ShopHelper.isLogin(getActivity(), myApplication.getLoginKey())){
                    if(pwSpec != null){

                        pwSpec.showPopupWindow();
                    }
                }
            }
        });

    }


    /**
     * 优惠券
     * @param storeVoucher
     */
    private void initStoreVoucher(String storeVoucher) {
        // An empty voucher list hides the row. Otherwise the click handler captures this load's
        // list and the current store name, and shows it in a lazily created, reused popup.
        final ArrayList<GoodsDetailStoreVoucherInfo> storeVoucherList = GoodsDetailStoreVoucherInfo.newInstanceList(storeVoucher);
        if (storeVoucherList.size() > 0) {
            llStoreVoucher.setVisibility(View.VISIBLE);
            llStoreVoucher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pwVoucher == null) {
                        pwVoucher = new NCStoreVoucherPopupWindow(getActivity());
                    }
                    pwVoucher.setStoreName(storeName);
                    pwVoucher.setVoucherList(storeVoucherList);
                    pwVoucher.showPopupWindow();
                }
            });
        } else {
            llStoreVoucher.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the indicator dots, one per image with the first one on, then gives the pager a
     * fresh adapter. Any exception is only printed, leaving the header as it was.
     */
    public void initHeadImage() {
        try {
            group.removeAllViews();
            tips = new ImageView[imageList.size()];
            for (int i = 0; i < tips.length; i++) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(10, 10));
                tips[i] = imageView;
                if (i == 0) {
                    tips[i].setBackgroundResource(R.drawable.nc_page_on);
                } else {
                    tips[i].setBackgroundResource(R.drawable.nc_page_off);
                }

                // The params passed to addView replace the 10×10 params set on the dot above, so
                // dots are wrap_content with 5-unit side margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 5;
                group.addView(imageView, layoutParams);
            }
            vpImage.setAdapter(new ImageSwitchPagerAdapter(getActivity(), imageList));
            vpImage.setOnPageChangeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns on the dot at selectItems and turns off all others. The index must be within tips,
     * which onPageSelected ensures with a modulo.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.nc_page_on);
            } else {
                tips[i].setBackgroundResource(R.drawable.nc_page_off);
            }
        }
    }

    /**
     * Shows the credit score in the point view and hides the accompanying text view.
     */
    private void setStoreCredit(String credit, String type, TextView tvPoint, TextView tvText) {
        tvPoint.setText(credit);
        tvText.setVisibility(View.GONE);
    }

    /**
     * Fills the shipping row. The same method serves the initial load (area name from the server)
     * and the address dialog (the user's pick).
     */
    private void showHairInfo(GoodsHairInfo goodsHairInfo, String areaInfo) {
        btnHairAreaName.setText(areaInfo);
        tvHairIfStoreCn.setText(goodsHairInfo.getIfStoreCn());
        tvHairContent.setText(goodsHairInfo.getContent());
    }

    private int isLoadCity = 0; // 0、加载区域列表，1、加载商品详细
    /**
     * Two-step descent driven by isLoadCity. Step 0 requests the list for area_id and recurses
     * with its first id. Step 1 loads goods details for the first id of that sub-list and resets
     * the flag. The flag is set after the nested request is issued and read when its reply
     * arrives. An empty list or a failure resets the flag and closes the dialog.
     */
    private void loadAreaList(String area_id) {
        mLoadingDialog.show();
        String url = "http://www.shop.example/mobile/index.php?act=area&op=area_list&area_id=" + area_id+"&goods_id="+goodsId;
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                AreaListEntity respone = JsonMananger.jsonToBean(result, AreaListEntity.class);

                if (respone != null && respone.getDatas().getArea_list().size() > 0) {
                    String areaId = respone.getDatas().getArea_list().get(0).getArea_id();
                    switch (isLoadCity){
                        case 0:
                            loadAreaList(areaId);
                            isLoadCity = 1;
                            break;
                        case 1:
                            loadingGoodsDetailsData(areaId);
                            isLoadCity = 0;
                            break;
                    }

                } else {
                    isLoadCity = 0;
                    mLoadingDialog.cancel();
                }
            }
            @Override
            public void onFailed(Exception e) {
                isLoadCity = 0;
                mLoadingDialog.cancel();
            }
        });
    }






    /**
     * Copies basic goods fields into the views and fields, and chooses the buy button label. Some
     * steps depend on its outputs: goodsPrice, is_fcode, is_virtual, specString and the buy label.
     */
    private void showGoodsInfo() throws JSONException {
        goodsName = goodsBean.getGoods_name();
        goodsStorage = goodsBean.getGoods_storage();
        ifcart = goodsBean.getCart();
        // Add-to-cart shows only when cart is "1" and there is no markup offer. setMenu below can
        // hide it again for special goods types.
        if (!ifcart.equals("1")) {
            addCartID.setVisibility(View.GONE);
        } else {
            if(TextUtils.isEmpty(jjg_info)) {
                addCartID.setVisibility(View.VISIBLE);
            }else{
                addCartID.setVisibility(View.GONE);
            }

        }

        goodsNameID.setText((goodsBean.getGoods_name() == null ? "" : goodsBean.getGoods_name()));
        // The jingle is HTML. A null, empty or literal "null" value hides the line.
        if(goodsBean.getGoods_jingle()!=null&&!goodsBean.getGoods_jingle().equals("")&&!goodsBean.getGoods_jingle().equals("null")){
            goodsJingleID.setVisibility(View.VISIBLE);
            goodsJingleID.setText(Html.fromHtml(goodsBean.getGoods_jingle() == null ? "" : goodsBean.getGoods_jingle()));
        }else{
            goodsJingleID.setVisibility(View.GONE);
        }

        // The badge is hidden first so a badge from the previous goods cannot remain. The chain
        // then picks the first matching type: appoint, F-code, presell, virtual, book, and
        // otherwise the plain buy label.
        tvGoodsType.setVisibility(View.GONE);
        if (goodsBean.getIs_appoint().equals("1")) {//预约
            tvGoodsType.setText(R.string.text_appoint);
            tvGoodsType.setVisibility(View.VISIBLE);
            tvGoodsType.setBackgroundResource(R.color.text_yuyue);

        } else if (goodsBean.getIs_fcode().equals("1")) {
            tvGoodsType.setText(R.string.text_fcode);
            tvGoodsType.setVisibility(View.VISIBLE);
            tvGoodsType.setBackgroundResource(R.color.text_Fcode);
            setMenu(getString(R.string.btn_f_code));

        } else if (goodsBean.getIs_presell().equals("1")) {
            tvGoodsType.setText(R.string.text_presell);//预售
            tvGoodsType.setVisibility(View.VISIBLE);
            tvGoodsType.setBackgroundResource(R.color.text_yushou);
            setMenu(getString(R.string.btn_presell));
        } else if (goodsBean.getIs_virtual().equals("1")) {
            tvGoodsType.setText(R.string.text_virtual);//虚拟
            tvGoodsType.setVisibility(View.VISIBLE);
            tvGoodsType.setBackgroundResource(R.color.text_xuni);
        } else if (goodsBean.getIs_book().equals("1")) {
            tvGoodsType.setText(R.string.text_reserve);
            tvGoodsType.setVisibility(View.VISIBLE);
            tvGoodsType.setBackgroundResource(R.color.text_yushou);
            setMenu(getString(R.string.no_reserve));
        } else {
            setMenu(getString(R.string.buy_now));
        }


        // A usable promotion price (not null, "" or "null") becomes goodsPrice, and the goods
        // price is shown struck through. Otherwise goods_price is used and the struck-through view
        // is hidden.
        if (goodsBean.getPromotion_price() != null && !goodsBean.getPromotion_price().equals("") && !goodsBean.getPromotion_price().equals("null")) {
            goodsPrice = goodsBean.getPromotion_price();
            goodsPriceID.setText("¥" + (goodsBean.getPromotion_price() == null ? "" : goodsBean.getPromotion_price()));

            tvGoodsMarketPrice.setText("¥" + (goodsBean.getGoods_price() == null ? "" : goodsBean.getGoods_price()));
            // 设置删除线
            tvGoodsMarketPrice.getPaint().setFlags(tvGoodsMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvGoodsMarketPrice.setVisibility(View.VISIBLE);

            // The promotion type overrides any badge chosen above: sole uses a mobile-price icon,
            // groupbuy and xianshi use text badges.
            if (goodsBean.getPromotion_type().equals("sole")) { // 手机专享
                tvGoodsType.setText("");
                tvGoodsType.setVisibility(View.VISIBLE);
                tvGoodsType.setBackgroundResource(R.drawable.nc_icon_mobile_price);
            } else if (goodsBean.getPromotion_type().equals("groupbuy")) {
                tvGoodsType.setText(R.string.text_groupbuy);
                tvGoodsType.setVisibility(View.VISIBLE);
                tvGoodsType.setBackgroundResource(R.color.text_tuangou);
            } else if (goodsBean.getPromotion_type().equals("xianshi")) {
                tvGoodsType.setText(R.string.text_xianshi);
                tvGoodsType.setVisibility(View.VISIBLE);
                tvGoodsType.setBackgroundResource(R.color.text_tuangou);
            }
        } else {
            tvGoodsMarketPrice.setVisibility(View.GONE);
            goodsPrice = goodsBean.getGoods_price();
            goodsPriceID.setText("¥" + (goodsBean.getGoods_price() == null ? "0" : goodsBean.getGoods_price()));
        }

        goodsSalenumID.setText(ShopHelper.convertInteger(goodsBean.getGoods_salenum() == null ? "0" : goodsBean.getGoods_salenum()) + "件");

        is_fcode = goodsBean.getIs_fcode() == null ? "0" : goodsBean.getIs_fcode();
        is_virtual = goodsBean.getIs_virtual() == null ? "0" : goodsBean.getIs_virtual();


        // 规格
        String specValue = "";
        // Joins the values of the goods_spec object in key order. {"1":"Red","2":"XL"} builds
        // ",Red,XL", and replaceFirst drops the leading comma to give "Red,XL".
        if (goodsBean.getGoods_spec() != null && !goodsBean.getGoods_spec().equals("") && !goodsBean.getGoods_spec().equals("null")) {
            JSONObject jsonGoods_spec = new JSONObject(goodsBean.getGoods_spec());


            Iterator<?> itName = jsonGoods_spec.keys();
            while (itName.hasNext()) {
                String specID = itName.next().toString();
                String specV = jsonGoods_spec.getString(specID);
                specValue += "," + specV;
            }

            specString = specValue.replaceFirst(",", "");
        } else {
            specString = "";
        }



        if (!TextUtils.isEmpty(goodsBean.getGoods_define_attr_list())&&!goodsBean.getGoods_define_attr_list().equals("[]")) {
        }

        // The store-service row shows only when is_chain is exactly "1".
        if(TextUtils.isEmpty(goodsBean.getIs_chain()) || !goodsBean.getIs_chain().equals("1")){// 隐藏门店服务
            llStoreService.setVisibility(View.GONE);
        } else {// 显示门店服务
            llStoreService.setVisibility(View.VISIBLE);
        }
        // 设置规格值
        setSpecStirng();
    }

    /**
     * Asks for the store's O2O branches near the device's GPS position, and shows the first branch
     * with its phone, map link and a count of all branches. Non-200 replies and empty lists leave
     * the block as it was.
     */
    private void loadStoreO2oInfo() {
        GpsInfo gpsInfo = ShopHelper.getGpsInfo(getActivity());
        String url = "http://www.shop.example/mobile/index.php?act=goods&op=store_o2o_addr&store_id=" + store_id + "&lng=" + String.valueOf(gpsInfo.getLng()) + "&lat=" + String.valueOf(gpsInfo.getLat());
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    try {
                        JSONObject obj = new JSONObject(json);
                        storeO2oAddressString = obj.optString("addr_list");
                        ArrayList<StoreO2oAddressInfo> storeO2oAddressList = StoreO2oAddressInfo.newInstanceList(storeO2oAddressString);
                        if (storeO2oAddressList.size() > 0) {
                            final StoreO2oAddressInfo storeO2oAddressInfo = storeO2oAddressList.get(0);
                            // The map gets a single-point list built from the first branch's
                            // coordinates. They are parsed with Double.valueOf at tap time.
                            llStoreO2oItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(), BaiduMapActivity.class);
                                    ArrayList<GpsInfo> gpsList = new ArrayList<GpsInfo>();
                                    double lng = Double.valueOf(storeO2oAddressInfo.getLng());
                                    double lat = Double.valueOf(storeO2oAddressInfo.getLat());
                                    gpsList.add(new GpsInfo(lng, lat));
                                    intent.putParcelableArrayListExtra("gps_list", gpsList);
                                    startActivity(intent);
                                }
                            });
                            tvStoreO2oName.setText(storeO2oAddressInfo.getName());
                            tvStoreO2oAddress.setText(storeO2oAddressInfo.getAddress());
                            btnStoreO2oAllAdress.setText("查看全部" + storeO2oAddressList.size() + "家分店地址");

                            storeO2oPhone = storeO2oAddressInfo.getPhone();

                            llStoreO2o.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * specString is empty both when the goods has no spec and before any load; either way the
     * default label is shown.
     */
    private void setSpecStirng() {
        if (!TextUtils.isEmpty(specString)) {
            specNameID.setText(specString);
        } else {
            specNameID.setText("默认规格");
        }
    }

    /**
     * 判断合同信息
     */
    private void showContractPrompt(){
        // Relies on contractsInfo from the last load. The literal "[]" means the store offers no
        // contracts.
        if(contractsInfo.equals("[]")){
            tvContractName.setText("暂无合同信息");
        }else{
            tvContractName.setText("请选择合同");
        }
    }


    private void showPromotion(String mansong_info, String gift_array,String bundling_array,String gcombo_list) {

        // Summary of the goods for the promotion dialog. The promotion price falls back to
        // goods_price when promotion_price is empty or "null". The dialog is rebuilt on every
        // load.
        PromotionGoods promotionGoods = new PromotionGoods();
        promotionGoods.setGoods_id(goodsId);
        promotionGoods.setGoods_marketprice(goodsBean.getGoods_marketprice());
        promotionGoods.setGoods_name(goodsBean.getGoods_name());
        promotionGoods.setGoods_promotion_price(TextUtils.isEmpty(goodsBean.getPromotion_price()) || goodsBean.getPromotion_price().equals("null") ? goodsBean.getGoods_price() : goodsBean.getPromotion_price());
        promotionGoods.setGoods_image(imageList.get(0));

        promotionDialog = new GoodsPromotionDialog(getActivity(), promotionGoods,jjg_info,bundling_array,gcombo_list);

        // Full-reduction rules display only when mansong_info is not null, "", "[]" or "null". The
        // same four-way test gates gifts.
        if (mansong_info != null && !mansong_info.equals("") && !mansong_info.equals("[]") && !mansong_info.equals("null")) {
            llManSong.setVisibility(View.VISIBLE);
            ManSongInFo manSongInFo = ManSongInFo.newInstance(mansong_info);
            ArrayList<ManSongRules> mRules = ManSongRules.newInstanceList(manSongInFo.getRules());

            ManSongRuleListViewAdapter manSongRuleListViewAdapter = new ManSongRuleListViewAdapter(getActivity());
            manSongRuleListViewAdapter.setList(mRules);
            lvManSong.setAdapter(manSongRuleListViewAdapter);
        } else {
            llManSong.setVisibility(View.GONE);
        }

        if (gift_array != null && !gift_array.equals("") && !gift_array.equals("[]")&& !gift_array.equals("null")) {
            llGift.setVisibility(View.VISIBLE);

            ArrayList<GiftArrayList> giftArrayLists = GiftArrayList.newInstanceList(gift_array);
            final GiftListViewAdapter giftListViewAdapter = new GiftListViewAdapter(getActivity());
            giftListViewAdapter.setList(giftArrayLists);
            lvGift.setAdapter(giftListViewAdapter);

            // A gift opens its own goods page in a new GoodsDetailsActivity, unless the
            // goods_detail permission is restricted.
            lvGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (!UPMSUtil.isControl("goods&goods_detail")) {
                        GiftArrayList gift = giftListViewAdapter.getItem(position);
                        Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", gift.getGift_goodsid());
                        startActivity(intent);
                    } else {
                        UPMSUtil.showTip(getActivity());
                    }
                }
            });
        } else {
            llGift.setVisibility(View.GONE);
        }
        // A markup offer replaces the buy button with the markup label.
        if(TextUtils.isEmpty(jjg_info)) {
            buyStepID.setVisibility(View.VISIBLE);
            tvJjgInfo.setVisibility(View.GONE);
        }else{
            buyStepID.setVisibility(View.GONE);
            tvJjgInfo.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(bundling_array)&&!bundling_array.equals("[]")){
            tvBundlingArray.setVisibility(View.VISIBLE);
        }else{
            tvBundlingArray.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(gcombo_list)&&!gcombo_list.equals("[]")){
            tvGcomboList.setVisibility(View.VISIBLE);
        }else{
            tvGcomboList.setVisibility(View.GONE);
        }
        // The promotion row shows if any child offer is visible, including the type badge set in
        // showGoodsInfo, so that method must run first.
        if (llManSong.getVisibility() == View.VISIBLE
                || llGift.getVisibility() == View.VISIBLE
                || tvGoodsType.getVisibility() == View.VISIBLE
                || tvJjgInfo.getVisibility() == View.VISIBLE
                || tvGcomboList.getVisibility() == View.VISIBLE
                || tvBundlingArray.getVisibility() == View.VISIBLE) {
            llPromotion.setVisibility(View.VISIBLE);
        } else {
            llPromotion.setVisibility(View.GONE);
        }
        // The arrow, and with it the dialog, is offered only for markup, combo or bundling offers.
        // Full-reduction and gifts are listed inline instead.
        if (tvJjgInfo.getVisibility() == View.VISIBLE
                || tvGcomboList.getVisibility() == View.VISIBLE
                || tvBundlingArray.getVisibility() == View.VISIBLE) {
            ivPromotionMore.setVisibility(isShow ? View.VISIBLE : View.GONE);
        } else {
            ivPromotionMore.setVisibility(View.GONE);
        }
    }


    /**
     * The current heart state decides the action: selected means delete, otherwise add. Each is
     * permission-checked, and nothing happens unless the user is logged in.
     */
    public void btnGoodsFavClick(View view) {
        if (ShopHelper.isLogin(getActivity(), myApplication.getLoginKey())) {
            if (iv_goods_fav.isSelected()) {
                if (!UPMSUtil.isControl("member_favorites&favorites_del")) {
                    String url = "https://www.shop.example/mobile/index.php?act=member_favorites&op=favorites_del";
                    setGoodsFav(url, false);
                } else {
                    UPMSUtil.showTip(getActivity());
                }
            } else {
                if (!UPMSUtil.isControl("member_favorites&favorites_add")) {
                    String url = "https://www.shop.example/mobile/index.php?act=member_favorites&op=favorites_add";
                    setGoodsFav(url, true);
                } else {
                    UPMSUtil.showTip(getActivity());
                }
            }
        }
    }

    private void setGoodsFav(String url, final Boolean btnState) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Adding sends goods_id. Removing sends the same goods id under fav_id.
        if (btnState) {
            params.put("goods_id", goodsId);
        } else {
            params.put("fav_id", goodsId);
        }
        params.put("key", myApplication.getLoginKey());
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    // The heart and label change only after a 200 reply. The posted Favorate event
                    // carries the new state to other subscribers.
                    iv_goods_fav.setSelected(btnState);
                    EventBus.getDefault().post(new Favorate(btnState));
                    if (btnState) {
                        tv_goods_fav.setText("已收藏");
                        ShopHelper.showMessage(getActivity(), R.string.collection);
                    } else {
                        tv_goods_fav.setText("收藏");
                        ShopHelper.showMessage(getActivity(), R.string.collection_no);
                    }
                } else {
                    ShopHelper.showApiError(getActivity(), json);
                }
            }
        });
    }

    /**
     * 判断权限，改变控件颜色
     */
    @Override
    public void onResume() {
        // Recolours the action buttons on every resume, greying those whose permission is
        // restricted. The buy button is also greyed when its label is the no-reserve text.
        super.onResume();
        if (!UPMSUtil.isControl("member_contracts&add_contracts")) {
            tvNewContract.setBackgroundColor(getResources().getColor(R.color.nc_red));
        } else {
            tvNewContract.setBackgroundColor(getResources().getColor(R.color.no_right_txt));
        }

        if (!UPMSUtil.isControl("member_cart&cart_add")) {
            addCartID.setBackgroundColor(getResources().getColor(R.color.goods_blue));
        } else {
            addCartID.setBackgroundColor(getResources().getColor(R.color.no_right_txt));
        }

        if (!UPMSUtil.isControl("member_buy&buy_step1")) {
            buyStepID.setBackgroundColor(getResources().getColor(R.color.goods_orange));
            if(buyStepID.getText().toString().equals(getString(R.string.no_reserve))){
                buyStepID.setBackgroundColor(getResources().getColor(R.color.no_right_txt));
            }else{
                buyStepID.setBackgroundColor(getResources().getColor(R.color.goods_orange));
            }
        } else {
            buyStepID.setBackgroundColor(getResources().getColor(R.color.no_right_txt));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // intent stays null for every case except showCart. The launch after the switch therefore
        // runs only for that case.
        switch (v.getId()) {
            case R.id.llKeFu:
                if (!UPMSUtil.isControlTip(getActivity(), "custom_service&getServiceList")) {
                    ShopHelper.showIm(getActivity(), myApplication, store_id);
                }
                break;
            case R.id.addCartID:
                //加入购物车
                if (ShopHelper.isLogin(getActivity(), myApplication.getLoginKey())) {
                    if(pwSpec != null){
                        if (!UPMSUtil.isControl("member_cart&cart_add")) {
                            // Lease goods hand the spec popup the lease flag, picked periods,
                            // displayed average price and period count. pwLease is created by
                            // initSpec for lease goods, so the details must have loaded.
                            if (goodsBean.getIs_lease().equals("1")) {// 为租赁商品时
                                pwSpec.setShow(true);//判断是否是租赁状态
                                pwSpec.setLeaseCheckList(pwLease.getCheckDate());
                                pwSpec.setPrice(goodsPriceID.getText().toString());
                                pwSpec.setNum(String.valueOf(Size));
                            }

                            pwSpec.showPopupWindow();
                        }else{
                            UPMSUtil.showTip(getActivity());
                        }
                        // Reports RESULT_OK to the host activity whenever the button is tapped
                        // with pwSpec present and the user logged in, whether or not the popup was
                        // allowed.
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                }
                break;
            case R.id.buyStepID:
                //进入购买状态
                if (ShopHelper.isLogin(getActivity(), myApplication.getLoginKey())) {
                    if(pwSpec != null){
                        if (!UPMSUtil.isControl("member_buy&buy_step1")) {
                            if (goodsBean.getIs_lease().equals("1")) {//是否是租赁商品
                                pwSpec.setShow(true);//判断是否是租赁状态
                                pwSpec.setLeaseCheckList(pwLease.getCheckDate());
                                pwSpec.setPrice(goodsPriceID.getText().toString());
                                pwSpec.setNum(String.valueOf(Size));
                            }
                            pwSpec.showPopupWindow();
                        }else{
                            UPMSUtil.showTip(getActivity());
                        }
                    }
                }
                break;
            case R.id.tvNewContract:
                if (ShopHelper.isLogin(getActivity(), myApplication.getLoginKey())) {
                    if(!UPMSUtil.isControlTip(getActivity(), "member_contracts&add_contracts")) {
                        // imageList is null until the first successful load. That is the only
                        // guard before the goods data is read.
                        if (imageList != null) {
                            GoodsInfo.DatasBean goodsInfo = new GoodsInfo.DatasBean();
                            goodsInfo.setCheck(true);
                            goodsInfo.setGoods_id(goodsId);
                            goodsInfo.setGoods_name(goodsName);
                            goodsInfo.setGoods_price(goodsBean.getGoods_price());
                            goodsInfo.setGoods_image(imageList.get(0));
                            goodsInfo.setGoods_storage(goodsStorage);
                            // The new-contract screen gets a checked goods summary using
                            // goods_price, not the displayed promotion price.
                            NewContractActivity.launchStore(getActivity(), store_id, storeName, goodsInfo);
                        }
                    }
                }
                break;
            case R.id.ll_store_service:
                GoodsStoreServiceActivity.launch(getActivity(), goodsId, "0");
                break;
            case R.id.llytContract:
                if (ShopHelper.isLogin(getActivity(), myApplication.getLoginKey())) {
                    GoodsInfo.DatasBean goodsInfo = new GoodsInfo.DatasBean();
                    goodsInfo.setCheck(true);
                    goodsInfo.setGoods_name(goodsName);
                    goodsInfo.setGoods_id(goodsId);
                    goodsInfo.setGoods_price(goodsPrice);
                    goodsInfo.setGoods_image(imageList.get(0));
                    goodsInfo.setGoods_storage(goodsStorage);
                    // Passes the current contractId with the store's contract list and a goods
                    // summary priced at goodsPrice.
                    GoodsSelectContractActivity.launch(getActivity(),contractId, store_id, storeName, contractsBean, goodsInfo);
                }
                break;
            case R.id.ivDeleteContract:
                if (ShopHelper.isLogin(getActivity(), myApplication.getLoginKey())) {
                    NCDialog delNCDialog = new NCDialog(getActivity());
                    delNCDialog.setText1("确认删除?");
                    delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                        @Override
                        public void onDialogConfirm() {
                            // Confirming delete only clears the local contract selection through
                            // resetGoods.
                            resetGoods();
                        }
                    });
                    delNCDialog.showPopupWindow();
                }
                break;
            case R.id.tv_check_time:
                // Opens the lease popup after a 300 ms delay through runnable and handler.
                handler.postDelayed(runnable, 300);
                break;
            case R.id.img_detail:
                // Shows the picked lease periods, or a message when none are picked yet.
                List<LeaseCheckEntity> LeaseCheckList = pwLease.getCheckDate();
                if (LeaseCheckList.size() <= 0) {
                    ShopHelper.showMessage(getActivity(), "您还没有选择租赁时段");
                    return;
                }

                mLeaseCheckDialog.show(getActivity(), LeaseCheckList);
                break;
            case R.id.showCart:
                //查看购物车
                intent = new Intent(getActivity(), MainFragmentManager.class);
                myApplication.sendBroadcast(new Intent("3"));
                EventBus.getDefault().post(new CartEvnet(true));
                getActivity().finish();
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    /**
     * Runs 300 ms after the check-time tap and sends message 1 to handler.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * Shows the lease popup on any message, without looking at msg.what.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            pwLease.showPopupWindow();
        }
    };





    /**
     * Drops any contract. It restores goodsPrice, hides the delete icon, and puts the spec popup
     * back to the goods' own price, zero show-money, empty contract id and server attributes. It
     * reads goodsBean, pwSpec and imageList, so details must be loaded.
     */
    private void resetGoods() {
        showContractPrompt();
        contractId = "";
        goodsPriceID.setText("¥" + goodsPrice);
        ivDeleteContract.setVisibility(View.INVISIBLE);
        // The struck-through view is hidden only when there is no promotion price; with one, the
        // goods price stays visible as the reference.
        if(TextUtils.isEmpty(goodsBean.getPromotion_price())){
            tvGoodsMarketPrice.setVisibility(View.GONE);
        }
        // Clears all paint flags on the main price view.
        goodsPriceID.getPaint().setFlags(0);
        pwSpec.setContractsId("");
        pwSpec.setShowMoneyC(0);
        pwSpec.setGoodsInfo(goodsName, imageList.get(0), goodsPrice, goodsStorage, goodsId, ifcart, goodsNum, goodsLimit, is_fcode, is_virtual);
        pwSpec.setGoodsAttr(goodsBean.getGoods_define_attr_list());
    }



    /**
     * The host activity must implement OnFragmentInteractionListener. Otherwise attaching throws a
     * ClassCastException that names the activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Keeps the receiver from being registered again on later onStart calls. onDestroy unregisters
     * it.
     */
    private boolean receiverRegistered = false;

    @Override
    public void onStart() {
        super.onStart();
        if (!receiverRegistered) {
            registerBoradcastReceiver();
            receiverRegistered = true;
        }
    }
    @Override
    public void onDestroy() {
        // Cleanup pairs with setup: the dialog from onCreate, the receiver from onStart and the
        // EventBus registration from onCreate.
        super.onDestroy();
        api = null;
        mLoadingDialog.cancel();
        getActivity().unregisterReceiver(mBroadcastReceiver);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Listens for action "2" on the activity. The receiver reruns the goods load.
     */
    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("2");
        getActivity().registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /**
     * Action "2" reloads the current goods through the area chain if the store-list permission
     * allows it. Otherwise it shows a confirm-only dialog that closes the activity.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        //当截获广播后就会调用这个方法
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("2")) {
                if (!UPMSUtil.isControl("member_contracts&getStore_list")) {
                    loadAreaList("");
                } else {
                    NCDialog delNCDialog = new NCDialog(context);
                    delNCDialog.setText1("提示");
                    delNCDialog.setText2(MyShopApplication.getContext().getString(R.string.no_right));
                    delNCDialog.btnCancel.setVisibility(View.GONE);//隐藏取消键，只显示确定键
                    delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                        @Override
                        public void onDialogConfirm() {
                            getActivity().finish();
                        }
                    });
                    delNCDialog.showPopupWindow();
                }
            }
        }
    };
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the dot index in range. For example, position 4 with 3 images lights
        // dot 1.
        setImageBackground(position % imageList.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 预售||预约||f码商品隐藏合同
     * @return
     */
    private boolean isUseContract(){
        // False for presell, booking or F-code goods. Those goods hide the contract block.
        return !goodsBean.getIs_presell().equals("1")&&!goodsBean.getIs_book().equals("1")&&!goodsBean.getIs_fcode().equals("1");
    }
    /**
     * 购买动作切换
     * @param menuName
     */
    private void setMenu(String menuName){
        buyStepID.setText(menuName);
        if(menuName.equals(getString(R.string.buy_now))){
            if(TextUtils.isEmpty(jjg_info)) {
                tvNewContract.setVisibility(View.VISIBLE);
            }else{
                tvNewContract.setVisibility(View.GONE);
            }
            addCartID.setVisibility(View.VISIBLE);
        }else{
            tvNewContract.setVisibility(View.GONE);
            addCartID.setVisibility(View.GONE);
        }
        if(menuName.equals(getString(R.string.no_reserve))){
            buyStepID.setBackgroundColor(getResources().getColor(R.color.no_right_txt));
        }else{
            buyStepID.setBackgroundColor(getResources().getColor(R.color.goods_orange));
        }
    }

    /**
     * 传递参数给PopupWindow
     */
    private void setPopMenu(){
        // Passes the buy label and markup info, then the presell delivery date, to the spec popup.
        // It must run after setMenu has set the label.
        pwSpec.setPresellMenu(buyStepID.getText().toString(),jjg_info);//预售按钮
        pwSpec.setPresell(goodsBean.getPresell_deliverdate());
    }
    /**
     * Lease goods hide new-contract and other goods show it. This runs after setMenu, so it
     * decides the final visibility.
     */
    private void setCancelContract(String isLease){
        if(isLease.equals("1")){
            tvNewContract.setVisibility(View.GONE);//租赁商品时隐藏新建合同
        }else{
            tvNewContract.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Contract required of the host activity by onAttach.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

}
