/*
 * Lets a signed-in user pick goods from one promotion, choose a colour, size and quantity for
 * each, see a running total with quantity-tier discounts, and pass the selection on to a
 * confirmation screen. initView reads the activity id and title from the intent. initData wires
 * the list and the submit button, and the list's refresh listener posts a request whose result
 * fills promoteList, the one list shared by the row adapter and every dialog. A bottom dialog per
 * item edits that item's selection indexes and payNum in place. Its buttons and the row count
 * listener call updateTotalPrice, which sets the total that submit later sends.
 */
package com.taltatec.sq.activity.market;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.adapter.market.GoodsSelAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.market.GoodsBean;
import com.taltatec.sq.model.market.MarketInfoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.BottomDialog;
import com.taltatec.sq.view.SwipeRecyclerView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSelectActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.active_title)
    TextView activeTitle;
    @Bind(R.id.mRecyclerview)
    SwipeRecyclerView mRecyclerView;
    @Bind(R.id.empty)
    RelativeLayout empty;
    @Bind(R.id.allSel)
    CheckBox allSel;
    @Bind(R.id.bottom1)
    TextView bottom1;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.payType)
    TextView payType;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.favourableBottom)
    TextView favourableBottom;
    @Bind(R.id.activity_goods_select)
    RelativeLayout activityGoodsSelect;

    private GoodsSelAdapter goodsAdapter;

    private GridView sizesGrid;
    private TextView maxNumText;
    private TextView postageMoney;

    private GoodsBean.ProPostBean proPost;

    /**
     * Sum of the checked items after tier discounts, rounded by payMode. Only updateTotalPrice
     * sets it, and the submit handler reads it.
     */
    float totalPrice = 0l;
    private int activityId = 0;
    private int pendingCount = 0;
    private String title;
    /**
     * The same list instance is handed to GoodsSelAdapter, so loadGoodsList replaces its contents
     * in place rather than assigning a new list; every dialog and adapter looks items up here by
     * position.
     */
    List<GoodsBean.ListPromoteBean> promoteList = new ArrayList<>();

    /**
     * Copied from the first loaded item when the adapter is built, and forwarded unchanged to the
     * confirmation screen as is_join.
     */
    private int isJoin = 0;
    /**
     * Prints up to four decimals and drops trailing zeros: 12.50 prints as "12.5" and 3.0 as "3".
     */
    DecimalFormat priceFormat = new DecimalFormat("###.####");

    @Override
    protected void initView() {
        // Without a stored account, the user is sent to login and this screen finishes.
        if (!hasAccount()) {
            ToastUtils.showToastCentered(activity, "请先登录");
            navigateTo(LoginActivity.class, null);
            finish();
        }
        // The static reference set here is cleared again in onDestroy.
        instance = this;

        // Falls back to the field's current value, 0, when the intent has no ACTIVITY_ID extra;
        // the title may be null and then shows as empty text.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", activityId);
        title = getIntent().getStringExtra("coop_title");
        activeTitle.setText(title);
    }

    @Override
    protected void initData() {
        initRecyclerView();
        // Builds the order from the shared list. Only checked items with a positive payNum are
        // sent. Any item whose payNum is 0, checked or not, is unchecked so the list can redraw
        // without it.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<MarketInfoBean> buyPromoteList = new ArrayList<>();
                List<GoodsBean.ListPromoteBean> promoteBeans = new ArrayList<GoodsBean.ListPromoteBean>();
                int goodsNum = 0;
                int actId = 0;
                for (GoodsBean.ListPromoteBean promote : promoteList) {
                    if (promote.isCheck()&&promote.getPayNum()>0) {
                        goodsNum += promote.getPayNum();
                        MarketInfoBean info = new MarketInfoBean();
                        // The model picks which ids identify the variant. Model 0 has colours with
                        // nested sizes, so both the colour and size ids are read through the
                        // stored indexes. Model 1 sets only the colour id, model 2 only the size
                        // id, and model 3 neither, leaving cid and sid at their defaults.
                        if (promote.getModel() == 0) {
                            info.cid = promote.getListProC().get(promote.getCheckColorIndex()).getId();
                            info.sid = promote.getListProC().get(promote.getCheckColorIndex())
                                    .getListSize().get(promote.getCheckSizeIndex()).getId();
                        } else if (promote.getModel() == 1) {
                            info.cid = promote.getListcolor().get(promote.getCheckColorIndex()).getId();
                        } else if (promote.getModel() == 2) {
                            info.sid = promote.getListsize().get(promote.getCheckSizeIndex()).getId();
                        } else if (promote.getModel() == 3) {
                        }
                        info.count = promote.getPayNum();
                        info.pid = promote.getId();
                        // actId is overwritten for each selected item, so the activity id of the
                        // last selected item in list order is the one sent.
                        actId = promote.getActId();
                        buyPromoteList.add(info);
                        promoteBeans.add(promote);
                    } else if (promote.getPayNum() == 0) {
                        promote.setCheck(false);
                    }
                }
                if (buyPromoteList.size() > 0) {
                    // Sends the total from the most recent updateTotalPrice run, passed through
                    // roundByPayType again. The request code 9 identifies this launch when the
                    // result comes back to this activity.
                    float realPayMoney = roundByPayType(totalPrice);
                    startActivityForResult(new Intent(activity, GoodsWaitSubmitActivity.class)
                                    .putExtra("ACTIVITY_ID", actId)
                                    .putExtra("coop_title", title)
                                    .putExtra("promotearray", (Serializable) buyPromoteList)
                                    .putExtra("promoteBeans", (Serializable) promoteBeans)
                                    .putExtra("fwbNumber", realPayMoney)
                                    .putExtra("goodsNum", goodsNum)
                                    .putExtra("paytype", payMode)
                                    .putExtra("postBean", proPost)
                                    .putExtra("is_join", isJoin),
                            9);
                } else {
                    // Notifying the adapter shows any items that the loop above just unchecked
                    // because their quantity was 0.
                    ToastUtils.showToastAt(activity, "您还没选择商品哦", Gravity.CENTER, 0, 0);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    // Cash amounts are rounded to cents, point amounts are rounded down
    private float roundByPayType(float amount) {
        // For payMode 1, 12.346 becomes round(1234.6) / 100 = 12.35. For any other mode the amount
        // is floored, so 12.9 becomes 12.
        if (payMode == 1) {
            return (float) Math.round(amount * 100) / 100;
        } else {
            return (float) Math.floor(amount);
        }
    }

    private String formatRounded(float amount) {
        // Always rounds to two decimals, whatever payMode is, then formats without trailing zeros;
        // for example 0.856 becomes round(85.6) / 100 = 0.86.
        float rounded = (float) Math.round(amount * 100) / 100;
        return priceFormat.format(rounded);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_select;
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Only pull-to-refresh is wired; onLoadMore below is left empty, so the list comes from a
        // single request.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshProgressStyle(28);
        mRecyclerView.setLoadingMoreProgressStyle(28);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadGoodsList();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The empty placeholder gets a click listener that does nothing, so taps on it are
        // consumed. The recycler view switches to this view when it has no rows.
        View emptyView = findViewById(R.id.empty);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecyclerView.setEmptyView(emptyView);
        // The first load is driven through the refresh listener set above. The progress dialog
        // shown next is dismissed in refreshGoodsList on every outcome of the request.
        mRecyclerView.refresh();
        showProgressDialog("加载中...");
        // With nothing loaded yet, this shows a total of 0 and hides the saving banner, because
        // the normal and discounted sums are both 0.
        updateTotalPrice();
    }

    private void loadGoodsList() {
        // The request body carries the user account and this screen's activity id.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("id", activityId));
        postJson(ApiUrls.GOODS_SELECT_LIST, params, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    // Only status "1" replaces the list. Every other outcome still reaches
                    // refreshGoodsList, so the spinner and progress dialog always end: an error
                    // status (with its infoMsg shown in a toast), a JSON parse error, or a
                    // cancelled request.
                    if (object.optString("status").equals("1")) {
                        GoodsBean bean = new Gson().fromJson(json, GoodsBean.class);
                        proPost = bean.getProPost();
                        if (bean != null) {
                            // Clearing and refilling keeps the adapter's reference to the same
                            // list valid, so a notify is enough to show the new rows.
                            promoteList.clear();
                            promoteList.addAll(bean.getListPromote());
                            refreshGoodsList();
                        } else {
                            refreshGoodsList();
                        }
                    } else {
                        Toast.makeText(GoodsSelectActivity.this, "" + object.optString("infoMsg"),
                                Toast.LENGTH_LONG).show();
                        refreshGoodsList();
                    }

                } catch (JSONException e) {
                    refreshGoodsList();
                }
            }

            @Override
            public void onCancel(String json) {
                refreshGoodsList();
            }
        });
    }


    /**
     * Runs after every load result. The first call builds the adapter, reads payMode and isJoin
     * from the first item and sets the unit label (the currency unit for 1, the points unit
     * otherwise). Later calls only notify the adapter, so those values stay as first read.
     * Pull-to-refresh is switched off after the first result.
     */
    private void refreshGoodsList() {
        dismissProgressDialog();
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
            mRecyclerView.setPullRefreshEnabled(false);
            if (goodsAdapter == null) {
                goodsAdapter = new GoodsSelAdapter(activity, promoteList);
                if (promoteList != null && promoteList.size() > 0) {
                    payMode = promoteList.get(0).getPaytype();
                    isJoin = promoteList.get(0).getIsjoin();
                    if (payMode == 1) {
                        payType.setText("元");
                    } else {
                        payType.setText("积分");
                    }
                }
                goodsAdapter.setSelectedIndex(0);
                // Tapping a row opens that row's spec dialog. A count change in a row recomputes
                // the bottom total through countChangeListener.
                goodsAdapter.setItemClickListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View view, int position, String data) {
                        showSpecDialog(position);
                    }
                });
                goodsAdapter.setSelectListener(new OnDialogButtonListener() {
                            @Override
                            public void onDialogButtonClick(View view, int position, String data) {
                            }
                        }
                );
                goodsAdapter.setCountChangeListener(new OnDialogButtonListener() {
                    @Override
                    public void onDialogButtonClick(View view, int position, String data) {

                        updateTotalPrice();
                    }
                });
                mRecyclerView.setAdapter(goodsAdapter);
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * These point at views inside the spec dialog that is currently open. showSpecDialog reassigns
     * them on each open, so updateItemPrice and the grid adapters write into the dialog that is
     * showing.
     */
    private TextView favourableMsg;
    private TextView moneyText;

    /**
     * Builds a fresh bottom dialog for one item of the shared list. Every picker and button in it
     * edits that item's indexes and payNum directly, so changes take effect before the dialog is
     * closed.
     */
    private void showSpecDialog(int position) {
        View view = View.inflate(activity, R.layout.goods_colorsize_dialog, null);
        GoodsBean.ListPromoteBean promote = promoteList.get(position);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        TextView title = (TextView) view.findViewById(R.id.title);
        moneyText = (TextView) view.findViewById(R.id.money);
        maxNumText = (TextView) view.findViewById(R.id.max_num);
        TextView minus = (TextView) view.findViewById(R.id.minus);
        TextView add = (TextView) view.findViewById(R.id.add);
        TextView submit = (TextView) view.findViewById(R.id.submit);
        TextView close = (TextView) view.findViewById(R.id.close);
        TextView unit = (TextView) view.findViewById(R.id.unit);
        favourableMsg = (TextView) view.findViewById(R.id.favourable_msg);
        TextView num = (TextView) view.findViewById(R.id.num);
        ListView favourLv = (ListView) view.findViewById(R.id.favourLv);
        RelativeLayout colorLayout = (RelativeLayout) view.findViewById(R.id.colorLayout);
        RelativeLayout sizeLayout = (RelativeLayout) view.findViewById(R.id.sizeLayout);
        postageMoney = (TextView) view.findViewById(R.id.postage_money);
        TextView fullMoneyHint = (TextView) view.findViewById(R.id.fullMoneyHint);
        TextView postageUnit = (TextView) view.findViewById(R.id.postage_money_unit);
        // The discount-tier section is hidden when the item has no tier list or an empty one;
        // otherwise DisListAdapter shows one row per tier.
        if (promote.getDislist() == null) {
            view.findViewById(R.id.favourable_layout).setVisibility(View.GONE);
        } else if (promote.getDislist().size() == 0) {
            view.findViewById(R.id.favourable_layout).setVisibility(View.GONE);
        } else {
            DisListAdapter disListAdapter = new DisListAdapter(promote.getDislist());
            favourLv.setAdapter(disListAdapter);
        }
        if ((proPost != null) && postageMoney != null) {
            postageMoney.setText(String.valueOf(proPost.postMoney));
            // The free-postage hint appears only when isPost and isFull are both 1; the postage
            // amount itself is shown whenever proPost was loaded.
            if (proPost.isPost == 1 && proPost.isFull == 1) {
                fullMoneyHint.setVisibility(View.VISIBLE);
                fullMoneyHint.setText(String.format("消费满%d元包邮(可与本活动其他商品叠加)", proPost.fullMoney));
            } else {
                fullMoneyHint.setVisibility(View.GONE);
            }
        } else {
            fullMoneyHint.setVisibility(View.GONE);
        }

        if (promote.getPaytype() == 1) {
            unit.setText("元");
        } else {
            unit.setText("积分");
        }
        GridView colors = (GridView) view.findViewById(R.id.colors_grid);
        sizesGrid = (GridView) view.findViewById(R.id.sizes_grid);

        // The model decides which pickers show. Model 0 shows colours plus the sizes of the
        // currently chosen colour. Model 1 shows colours only, and model 2 sizes only. Model 3
        // shows neither and puts the item's own stock in the maximum label.
        if (promote.getModel() == 0) {
            if (promote.getListProC().size() > 0) {
                int colorIndex = promote.getCheckColorIndex();
                sizesGrid.setAdapter(new SizeAdapter(promote.getListProC().get(colorIndex).getListSize(), position));
            }
            colors.setAdapter(new ColorAdapter(promote.getListProC(), position));
            sizeLayout.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.VISIBLE);
        } else if (promote.getModel() == 1) {
            colors.setAdapter(new ColorAdapter(promote.getListcolor(), position, 0));
            colorLayout.setVisibility(View.VISIBLE);
            sizeLayout.setVisibility(View.GONE);
        } else if (promote.getModel() == 2) {
            if (promote.getListsize().size() > 0) {
                sizesGrid.setAdapter(new SizeAdapter(promote.getListsize(), position, 0));
            }
            sizeLayout.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.GONE);
        } else if (promote.getModel() == 3) {
            maxNumText.setText(String.valueOf(promote.getCount()));
            sizeLayout.setVisibility(View.GONE);
            colorLayout.setVisibility(View.GONE);
        }

        // Any spec dialog still open is closed before the field is replaced, so at most one is
        // showing and the shared view fields match it.
        if (bottomDialog != null) {
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
        }
        bottomDialog = new BottomDialog(activity, R.style.bottom_dialog);
        bottomDialog.setContentView(view);
        bottomDialog.show();
        // Both buttons only dismiss and recompute the bottom total, because payNum and the
        // selection indexes were already written to the item while the dialog was open.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                updateTotalPrice();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                updateTotalPrice();
            }
        });
        Glide.with(activity).load(promote.getPhotofile()).into(imageView);
        title.setText(promote.getTitle());

        updateItemPrice(promote);
        num.setText("" + promote.getPayNum());
        minus.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         // The quantity never drops below 1 here; for example,
                                         // payNum 1 minus one is clamped back to 1, so this button
                                         // cannot bring an item to 0.
                                         int value = promote.getPayNum() - 1;
                                         if (value < 1) {
                                             value = 1;
                                         }
                                         promote.setPayNum(value);
                                         num.setText("" + value);
                                         goodsAdapter.notifyDataSetChanged();
                                         updateItemPrice(promote);
                                         maxNumText.setText("" + getSelectedStock(promote));
                                     }
                                 }
        );
        add.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       int value = promote.getPayNum() + 1;
                                       // The cap is the stock of the currently selected variant.
                                       // For example, with stock 3 and payNum 3, a tap shows the
                                       // limit toast and keeps payNum at 3.
                                       int stock = getSelectedStock(promote);
                                       if (value > stock) {
                                           ToastUtils.showToast(activity, "限量" + stock + "件哦！");
                                           value = stock;
                                       }
                                       promote.setPayNum(value);
                                       num.setText("" + value);
                                       goodsAdapter.notifyDataSetChanged();
                                       updateItemPrice(promote);
                                       maxNumText.setText("" + stock);
                                   }
                               }
        );
        num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the typed-quantity dialog. Its confirm button reopens this spec dialog,
                // which then shows the confirmed number.
                showNumInputDialog(position);
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the item's discounted price in the open dialog. When the item takes part in discounts,
     * it also shows the saving against its normal price. For example, a normal price of 12 at
     * payNum 6 is 72; with a reached 0.8 tier on a price of 10, the discounted price is 48, so 24
     * is shown as saved.
     */
    private void updateItemPrice(GoodsBean.ListPromoteBean promote) {
        float itemPrice = calcItemTotal(promote);
        boolean hasFavourable = hasFavourable(promote);
        if (hasFavourable) {
            if (favourableMsg != null) {
                float itemSaving = calcItemNormalTotal(promote) - itemPrice;
                if (itemSaving > 0) {
                    favourableMsg.setVisibility(View.VISIBLE);
                    float roundedSaving = roundByPayType(itemSaving);
                    SpannableStringBuilder builder = new SpannableStringBuilder("已优惠" + formatPrice(roundedSaving)
                            + (payMode == 1 ? "元" : ""));
                    // The colour span starts at index 3, right after the three-character prefix,
                    // and ends with the formatted number, so the unit suffix stays uncoloured.
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccentyellow)),
                            3, formatPrice(roundedSaving).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    favourableMsg.setText(builder);
                } else {
                    favourableMsg.setVisibility(View.GONE);
                }
            }
        } else {
            favourableMsg.setVisibility(View.GONE);
        }
        if (moneyText != null) {
            moneyText.setText(formatPrice(itemPrice));
        }
    }

    private String formatPrice(float amount) {
        return priceFormat.format(amount);
    }

    /**
     * Returns the stock of the variant the item currently points at. That is the chosen size
     * inside the chosen colour for model 0, the chosen colour for model 1, and the chosen size for
     * model 2. When the matching list is empty, or for model 3, it falls back to the item's own
     * count.
     */
    private int getSelectedStock(GoodsBean.ListPromoteBean promote) {
        if (promote.getModel() == 0 && promote.getListProC().size() > 0) {
            return promote.getListProC().get(promote.getCheckColorIndex()).getListSize()
                    .get(promote.getCheckSizeIndex()).getCount();
        } else if (promote.getModel() == 1 && promote.getListcolor().size() > 0) {
            return promote.getListcolor().get(promote.getCheckColorIndex()).getCount();
        } else if (promote.getModel() == 2 && promote.getListsize().size() > 0) {
            return promote.getListsize().get(promote.getCheckSizeIndex()).getCount();
        }
        return promote.getCount();
    }

    /**
     * An item counts as discounted when its isjoin flag is 1 or it has at least one quantity tier.
     */
    private boolean hasFavourable(GoodsBean.ListPromoteBean promote) {
        return promote.getIsjoin() == 1 ||
                (promote.getDislist() != null && promote.getDislist().size() > 0);
    }

    /**
     * Lets the user type a quantity for one item. The + and − buttons here write payNum
     * immediately and update the open spec dialog's price. Confirm applies the typed value
     * instead.
     */
    private void showNumInputDialog(int position) {
        final GoodsBean.ListPromoteBean promote = promoteList.get(position);
        View inputView = View.inflate(activity, R.layout.goods_num_input, null);
        TextView minus = (TextView) inputView.findViewById(R.id.minus);
        TextView add = (TextView) inputView.findViewById(R.id.add);

        final EditText numInput = (EditText) inputView.findViewById(R.id.num);
        numInput.setText("" + promote.getPayNum());
        minus.setOnClickListener(new View.OnClickListener() {
                                     @Override
                                     public void onClick(View v) {
                                         int value = promote.getPayNum() - 1;
                                         if (value < 1) {
                                             value = 1;
                                         }
                                         promote.setPayNum(value);
                                         numInput.setText("" + value);
                                         updateItemPrice(promote);
                                         goodsAdapter.notifyDataSetChanged();
                                     }
                                 }
        );
        add.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       int value = promote.getPayNum() + 1;
                                       int stock = getSelectedStock(promote);
                                       if (value > stock) {
                                           ToastUtils.showToast(activity, "限量" + stock + "件哦！");
                                           value = stock;
                                       }
                                       promote.setPayNum(value);
                                       numInput.setText("" + value);
                                       updateItemPrice(promote);
                                       goodsAdapter.notifyDataSetChanged();
                                   }
                               }
        );

        new AlertDialog.Builder(activity)
                .setView(inputView)
                .setTitle("修改商品数量")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty field counts as 0. The stock cap is applied first and the floor
                        // of 1 last, so the result is at least 1 even when the selected variant's
                        // stock is 0.
                        String numStr = numInput.getText().toString().trim();
                        int num;
                        if (TextUtils.isEmpty(numStr)) {
                            num = 0;
                        } else {
                            num = Integer.parseInt(numStr);
                        }
                        int stock = getSelectedStock(promote);
                        if (num > stock) {
                            num = stock;
                        }
                        if (num < 1) {
                            num = 1;
                        }
                        promote.setPayNum(num);
                        numInput.setText("" + num);
                        goodsAdapter.notifyDataSetChanged();
                        // Reopening the spec dialog replaces the current one, so its count, price
                        // and stock views show the confirmed quantity.
                        showSpecDialog(position);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    /**
     * Recomputes the bottom total over checked items only, then shows the saving against
     * undiscounted prices.
     */
    private void updateTotalPrice() {
        totalPrice = 0;
        for (GoodsBean.ListPromoteBean promote : promoteList) {
            if (promote.isCheck()) {
                float itemTotal = promote.getMoney() * promote.getPayNum();
                // -1 marks that no tier is reached. With tiers at 2 (atd 0.9) and 5 (atd 0.8),
                // payNum 6 reaches both and the higher count 5 wins, giving 10 × 6 × 0.8 = 48.
                // With payNum 1 no tier is reached, atd stays -1 and the item costs 10.
                float atd = -1;
                if (promote.getDislist() != null) {
                    // Use the discount of the highest quantity tier reached
                    int maxQuantity = 0;
                    for (GoodsBean.DisListBean dis : promote.getDislist()) {
                        if (promote.getPayNum() >= dis.getCount()) {
                            if (dis.getCount() > maxQuantity) {
                                maxQuantity = dis.getCount();
                                atd = dis.getAtd();
                            }
                        }
                    }
                }
                if (atd != -1) {
                    itemTotal *= atd;
                }
                // Items are summed unrounded and the sum is rounded once by payMode, unlike
                // calcItemTotal, which rounds a single item.
                totalPrice += itemTotal;
            }
        }
        totalPrice = roundByPayType(totalPrice);
        money.setText(formatPrice(totalPrice));
        // The banner shows the undiscounted sum minus the discounted total. It is hidden when that
        // difference is 0 or negative.
        float normalTotal = calcNormalTotal();
        float totalSaving = normalTotal - totalPrice;
        if (favourableBottom != null && totalSaving > 0) {
            favourableBottom.setText("已优惠" + formatPrice(totalSaving) + (payMode == 1 ? "元" : ""));
            favourableBottom.setVisibility(View.VISIBLE);
        } else {
            favourableBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same highest-reached-tier rule as updateTotalPrice, for a single item whether or
     * not it is checked, rounded by payMode. The spec dialog shows this as the item's price.
     */
    private float calcItemTotal(GoodsBean.ListPromoteBean promote) {
        float total = 0;
        float itemTotal = promote.getMoney() * promote.getPayNum();
        float atd = -1;
        if (promote.getDislist() != null) {
            // Use the discount of the highest quantity tier reached
            int maxQuantity = 0;
            for (GoodsBean.DisListBean dis : promote.getDislist()) {
                if (promote.getPayNum() >= dis.getCount()) {
                    if (dis.getCount() > maxQuantity) {
                        maxQuantity = dis.getCount();
                        atd = dis.getAtd();
                    }
                }
            }
        }
        if (atd != -1) {
            itemTotal *= atd;
        }
        total += itemTotal;

        total = roundByPayType(total);
        return total;
    }

    /**
     * Undiscounted price of one item at its normal unit price, rounded by payMode. updateItemPrice
     * subtracts the discounted price from it to get the saving.
     */
    private float calcItemNormalTotal(GoodsBean.ListPromoteBean promote) {
        float total = 0;
        float itemTotal = promote.getNormalMoney() * promote.getPayNum();
        total += itemTotal;

        total = roundByPayType(total);
        return total;
    }

    /**
     * Undiscounted sum over checked items, rounded once by payMode; updateTotalPrice compares it
     * with the discounted total.
     */
    private float calcNormalTotal() {
        float total = 0;
        for (GoodsBean.ListPromoteBean promote : promoteList) {
            if (promote.isCheck()) {
                float normalMoney = promote.getNormalMoney();
                total += normalMoney * promote.getPayNum();
            }
        }

        total = roundByPayType(total);
        return total;
    }

    /**
     * Size picker for one item. It is built from either the sizes nested in the chosen colour
     * (model 0) or the item's own size list (model 2). Whichever list is non-null is used in every
     * method, and the selection lives in the item's checkSizeIndex, not in the adapter.
     */
    public class SizeAdapter extends BaseAdapter {
        List<GoodsBean.ListPromoteBean.ListProCBean.ListSizeBean> sizeList;
        public List<GoodsBean.ListPromoteBean.ListsizeBean> simpleSizeList;
        public int promoteIndex = 0;

        public SizeAdapter(List<GoodsBean.ListPromoteBean.ListProCBean.ListSizeBean>
                                   listSize, int promoteIndex) {
            sizeList = listSize;
            this.promoteIndex = promoteIndex;
        }

        /**
         * The third argument only selects this overload for the flat size list.
         */
        public SizeAdapter(List<GoodsBean.ListPromoteBean.ListsizeBean> listSize, int promoteIndex, int op) {
            simpleSizeList = listSize;
            this.promoteIndex = promoteIndex;
        }

        @Override
        public int getCount() {
            return sizeList != null ? sizeList.size() : simpleSizeList.size();
        }

        @Override
        public Object getItem(int position) {
            return sizeList != null ? sizeList.get(position) : simpleSizeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view = View.inflate(activity, R.layout.color_size_item, null);
            CheckBox item = (CheckBox) view.findViewById(R.id.myItem);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing a size can lower payNum but never raise it. For example, payNum 5
                    // on a size with 2 left becomes 2. The grid, the row list and the stock label
                    // are then refreshed.
                    promoteList.get(promoteIndex).setCheckSizeIndex(position);
                    GoodsBean.ListPromoteBean promote = promoteList.get(promoteIndex);
                    if (sizeList != null) {
                        int count = sizeList.get(position).getCount();
                        if (count < promote.getPayNum()) {
                            promote.setPayNum(count);
                        }
                    } else {
                        int count = simpleSizeList.get(position).getCount();
                        if (count < promote.getPayNum()) {
                            promote.setPayNum(count);
                        }
                    }
                    notifyDataSetChanged();
                    goodsAdapter.notifyDataSetChanged();
                    if (maxNumText != null) {
                        if (sizeList != null) {
                            int count = sizeList.get(position).getCount();
                            maxNumText.setText(String.valueOf(count));
                        } else {
                            int count = simpleSizeList.get(position).getCount();
                            maxNumText.setText(String.valueOf(count));
                        }
                    }
                }
            });
            if (sizeList != null) {
                GoodsBean.ListPromoteBean.ListProCBean.ListSizeBean bean = sizeList.get(position);
                item.setText(bean.getName());
                // Sizes with a count of 0 are disabled, so they cannot be tapped.
                if (bean.getCount() == 0) {
                    item.setEnabled(false);
                } else {
                    item.setEnabled(true);
                }
            } else {
                GoodsBean.ListPromoteBean.ListsizeBean bean = simpleSizeList.get(position);
                item.setText(bean.getName());
                if (bean.getCount() == 0) {
                    item.setEnabled(false);
                } else {
                    item.setEnabled(true);
                }
            }
            if (promoteList.get(promoteIndex)
                    .getCheckSizeIndex() == position) {
                // A sold-out selection moves on to the next size
                if (sizeList != null) {
                    if (sizeList.get(position).getCount() != 0) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                        // The index moves while the grid is drawing. With counts 0 and 3 and index
                        // 0, it becomes 1 and the second size is highlighted on the next redraw. A
                        // sold-out last size keeps its index.
                        promoteList.get(promoteIndex).setCheckSizeIndex(
                                (position + 1) < sizeList.size() ? (position + 1)
                                        : position);
                    }
                } else {
                    GoodsBean.ListPromoteBean.ListsizeBean bean = simpleSizeList.get(position);
                    item.setText(bean.getName());
                    if (bean.getCount() != 0) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                        promoteList.get(promoteIndex).setCheckSizeIndex(
                                (position + 1) < simpleSizeList.size() ? (position + 1)
                                        : position);
                    }
                }
                // Each time the selected size is drawn, the stock label is reset to that size's
                // count.
                if (maxNumText != null) {
                    if (sizeList != null) {
                        int count = sizeList.get(position).getCount();
                        maxNumText.setText(String.valueOf(count));
                    } else {
                        int count = simpleSizeList.get(position).getCount();
                        maxNumText.setText(String.valueOf(count));
                    }
                }
            } else {
                item.setSelected(false);
            }

            return view;
        }

    }

    /**
     * Colour picker for one item. Model 0 lists colours that each carry their own sizes, and model
     * 1 lists a flat set of colours. The model is read from the item at construction and decides
     * which list every method uses. Models 2 and 3 produce no rows.
     */
    public class ColorAdapter extends BaseAdapter {
        public int model;
        private List<GoodsBean.ListPromoteBean.ListcolorBean> colorList;
        private List<GoodsBean.ListPromoteBean.ListProCBean> proColorList;
        public int promoteIndex = 0;

        public ColorAdapter(List<GoodsBean.ListPromoteBean.ListProCBean> listProC, int promoteIndex) {
            this.proColorList = listProC;
            this.promoteIndex = promoteIndex;
            GoodsBean.ListPromoteBean promote = promoteList.get(promoteIndex);
            model = promote.getModel();
        }

        public ColorAdapter(List<GoodsBean.ListPromoteBean.ListcolorBean> listcolor, int promoteIndex, int op) {
            this.colorList = listcolor;
            this.promoteIndex = promoteIndex;
            GoodsBean.ListPromoteBean promote = promoteList.get(promoteIndex);
            model = promote.getModel();
        }

        @Override
        public int getCount() {
            if (model == 0) {
                return proColorList.size();
            } else if (model == 1) {
                return colorList.size();
            } else if (model == 2) {

            } else if (model == 3) {

            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (model == 0) {
                return proColorList.get(position);
            } else if (model == 1) {
                return colorList.get(position);
            } else if (model == 2) {

            } else if (model == 3) {

            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view = View.inflate(activity, R.layout.color_size_item, null);
            CheckBox item = (CheckBox) view.findViewById(R.id.myItem);

            if (model == 0) {
                final GoodsBean.ListPromoteBean.ListProCBean bean = proColorList.get(position);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Choosing a colour in model 0 resets the size to the first size of that
                        // colour. It caps payNum at that size's stock, updates the stock label,
                        // and rebuilds the size grid from the new colour's sizes.
                        promoteList.get(promoteIndex).setCheckColorIndex(position);
                        GoodsBean.ListPromoteBean promote = promoteList.get(promoteIndex);
                        promote.setCheckSizeIndex(0);
                        int count = promote.getListProC().get(promote.getCheckColorIndex()).getListSize()
                                .get(promote.getCheckSizeIndex()).getCount();
                        if (count < promote.getPayNum()) {
                            promote.setPayNum(count);
                        }
                        notifyDataSetChanged();
                        goodsAdapter.notifyDataSetChanged();
                        maxNumText.setText("" + count);
                        sizesGrid.setAdapter(new SizeAdapter(bean.getListSize(), promoteIndex));
                    }
                });
                if (TextUtils.isEmpty(bean.getName())) {
                    item.setText("");
                } else {
                    item.setText(bean.getName());
                }
                // Names over three characters are drawn at size 13 instead of 15; an empty name
                // counts as short.
                if (!TextUtils.isEmpty(bean.getName()) && bean.getName().length() > 3) {
                    item.setTextSize(13);
                } else {
                    item.setTextSize(15);
                }
                if (promoteList.get(this.promoteIndex).getCheckColorIndex() == position) {
                    item.setSelected(true);
                    // Drawing the selected colour also sets the stock label to the count of its
                    // selected size.
                    maxNumText.setText(""
                            + promoteList.get(this.promoteIndex).getListProC().get(promoteList.get(this.promoteIndex).getCheckColorIndex()).getListSize()
                            .get(promoteList.get(this.promoteIndex).getCheckSizeIndex()).getCount());
                } else {
                    item.setSelected(false);
                }
            } else if (model == 1) {
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        promoteList.get(promoteIndex).setCheckColorIndex(position);
                        GoodsBean.ListPromoteBean promote = promoteList.get(promoteIndex);
                        // Model 1 has no sizes, so the colour's own count caps payNum.
                        int count = promote.getListcolor().get(promote.getCheckColorIndex()).getCount();
                        if (count < promote.getPayNum()) {
                            promote.setPayNum(count);
                        }
                        notifyDataSetChanged();
                        goodsAdapter.notifyDataSetChanged();
                        maxNumText.setText(""
                                + promoteList.get(promoteIndex).getListcolor().get(promoteList.get(promoteIndex).getCheckColorIndex()).getCount());
                    }
                });
                GoodsBean.ListPromoteBean.ListcolorBean bean = colorList.get(position);
                item.setText(bean.getName());
                if (bean.getName().length() > 3) {
                    item.setTextSize(13);
                } else {
                    item.setTextSize(15);
                }
                // In model 1, availability comes from isStock rather than from a count: isStock 0
                // disables the colour.
                if (bean.getIsStock() == 0) {
                    item.setEnabled(false);
                } else {
                    item.setEnabled(true);
                }
                if (promoteList.get(this.promoteIndex).getCheckColorIndex() == position) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            } else if (model == 2) {

            } else if (model == 3) {
                view = null;
            }
            return view;
        }
    }

    /**
     * Holds the only spec dialog kept; showSpecDialog dismisses the previous one through this
     * field before replacing it.
     */
    private BottomDialog bottomDialog;
    public static GoodsSelectActivity instance;
    /**
     * Set from the first loaded item when the adapter is built. Value 1 selects cent rounding and
     * the currency label; any other value selects rounding down and the points label.
     */
    private int payMode;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference that initView set.
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }


    /**
     * Lists an item's quantity tiers in the spec dialog. Each row shows the tier's minimum count
     * and its getNormalAtd value, rounded to two decimals and followed by the discount suffix. The
     * price calculations multiply by getAtd instead.
     */
    class DisListAdapter extends BaseAdapter {

        public List<GoodsBean.DisListBean> disList;

        public DisListAdapter(List<GoodsBean.DisListBean> dislist) {
            this.disList = dislist;
        }

        @Override
        public int getCount() {
            return disList.size();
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
            View view = View.inflate(activity, R.layout.dislist_itemimp, null);
            TextView msg = (TextView) view.findViewById(R.id.msg);
            TextView dis = (TextView) view.findViewById(R.id.dis);
            GoodsBean.DisListBean disBean = disList.get(position);
            msg.setText("购买数量满" + disBean.getCount());
            dis.setText(formatRounded(disBean.getNormalAtd()) + "折");
            return view;
        }
    }
}
