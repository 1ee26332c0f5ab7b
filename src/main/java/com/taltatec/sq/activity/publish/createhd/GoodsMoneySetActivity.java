/*
 * Edits the price of a goods item: an original price, an optional member price and a list of
 * discount rows, each holding a count and an atd value. initView takes any earlier PriceBean from
 * the "Discount" extra and wires the title bar buttons. initData wires the discount checkbox, list
 * and add button and only then fills the fields, so setting the checkbox runs its listener. The
 * discount rows write straight into the shared discounts list through text watchers. Confirming
 * requires an original price, drops incomplete rows and returns the PriceBean under "Discount"
 * with RESULT_OK, while the left button closes without a result.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.nb.GoodsMsgItemBean;
import com.taltatec.sq.model.nb.UpGoodsMsgBean;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsMoneySetActivity extends BaseActivity {


    /**
     * 价格与优惠
     */
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.discount_check)
    CheckBox discountCheck;
    @Bind(R.id.discount_list)
    ListView discountList;
    @Bind(R.id.addTab)
    TextView addTab;
    @Bind(R.id.money)
    EditText money;
    @Bind(R.id.mem_money)
    EditText memMoney;
    @Bind(R.id.mem_money_name)
    TextView memMoneyName;
    GoodsMsgItemBean.PriceBean price = new GoodsMsgItemBean.PriceBean();
    /**
     * Backs the discount rows; the row watchers and the delete, add and checkbox handlers all
     * change this one list.
     */
    List<UpGoodsMsgBean.DisCountBean> discounts = new ArrayList<>();
    /**
     * Created on the first check and kept, so the tip shows at most once per screen.
     */
    private CustomDialog dialog;
    BaseAdapter discountAdapter = new BaseAdapter() {
        // These remember the row whose field was last touched so focus survives a rebuild. Setting
        // one resets the other to -1, so the one that is set decides; a tie focuses the count field.
        private int focusedNumRow = 0;
        private int focusedDiscountRow = 0;

        @Override
        public int getCount() {
            return discounts.size();
        }

        @Override
        public Object getItem(int position) {
            return discounts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call instead of reusing convertView, so each
            // EditText carries only the watchers for its own position and never writes into
            // another row's bean.
            convertView = getLayoutInflater().inflate(R.layout.goods_discountlist_item, null);
            final EditText numText = (EditText) convertView.findViewById(R.id.goods_num);
            final EditText discountText = (EditText) convertView.findViewById(R.id.disCount);
            final View delete = convertView.findViewById(R.id.del);

            UpGoodsMsgBean.DisCountBean bean = discounts.get(position);
            // Zero values show as an empty field, so an unset row looks blank rather than showing
            // 0.
            numText.setText(bean.count == 0 ? "" : bean.count + "");
            discountText.setText(bean.atd == 0 ? "" : bean.atd + "");

            // The limiter and the watchers are attached after setText, so filling the row does not
            // write back into the bean.
            limitDecimalInput(discountText);

            numText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusedNumRow = position;
                        focusedDiscountRow = -1;
                    }
                    return false;
                }
            });
            // Example: touching the atd field of row 2 sets the pair to -1 and 2, so on the next
            // rebuild row 2 sees -1 is not greater than 2 and focuses its atd field; the starting
            // pair 0 and 0 focuses row 0's count field.
            if (position == focusedNumRow || position == focusedDiscountRow) {
                if (focusedNumRow == focusedDiscountRow) {
                    numText.requestFocus();
                } else if (focusedNumRow > focusedDiscountRow) {
                    numText.requestFocus();
                } else {
                    discountText.requestFocus();
                }
            }

            // Row 0 has no delete button, so the rows cannot be emptied from the list while the
            // checkbox is on; only unchecking clears them.
            if (position == 0) {
                delete.setVisibility(View.GONE);
            } else {
                delete.setVisibility(View.VISIBLE);
            }

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind, and notifyDataSetChanged rebuilds all
                    // rows so the later rows pick up their shifted indices.
                    discounts.remove(position);
                    notifyDataSetChanged();
                }
            });

            discountText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        focusedNumRow = -1;
                        focusedDiscountRow = position;
                    }
                    return false;
                }
            });

            numText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        discounts.get(position).count = 0;
                    } else {
                        discounts.get(position).count = Integer.parseInt(s.toString());
                    }
                }
            });

            discountText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s.toString())) {
                        discounts.get(position).atd = 0;
                    } else {
                        try {
                            // Any parse failure counts as 0, which the confirm step then treats as
                            // an incomplete row.
                            discounts.get(position).atd = Float.parseFloat(s.toString());
                        } catch (Exception e) {//s.toString()="."的时候抛异常
                            discounts.get(position).atd = 0;
                        }

                    }
                }
            });
            return convertView;
        }
    };

    @Override
    protected void initView() {
        // When a PriceBean comes in, its discounts are copied into the local list, and the edited
        // list is attached to it again on confirm.
        GoodsMsgItemBean.PriceBean oldDiscount = (GoodsMsgItemBean.PriceBean) getIntent().getSerializableExtra("Discount");
        if (oldDiscount != null) {
            price = oldDiscount;
            discounts.addAll(price.getDiscount());
        } else {
            // A new bean shares the local list from the start.
            price.setDiscount(discounts);
        }

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = money.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    String string = memMoney.getText().toString();
                    price.setMoney(Float.parseFloat(s));
                    // Walks backwards so that removing an element does not shift the ones still to
                    // be checked; a row is kept only if count is non-zero and atd is positive.
                    for (int i = discounts.size() - 1; i >= 0; i--) {
                        if (discounts.get(i).count == 0 || discounts.get(i).getAtd() <= 0) {
                            discounts.remove(i);
                        }
                    }

                    price.setDiscount(discounts);
                    // With no member price entered it defaults to the original price, e.g. an
                    // original price of 20 gives a member price of 20.
                    if (!TextUtils.isEmpty(string)) {
                        price.setMem_money(Float.parseFloat(string));
                    } else {
                        price.setMem_money(Float.parseFloat(s));
                    }
                    hideKeyboard();
                    // The result reuses the launching intent, so its other extras go back to the
                    // caller along with the updated "Discount".
                    setResult(RESULT_OK, getIntent().putExtra("Discount", price));
                    finish();
                } else {
                    ToastUtils.showToastCentered(activity, "请填写原价");
                }
            }
        });

        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
    }


    /**
     * The limiters are attached before setText, so the stored values are checked like typed ones.
     */
    private void fillFields() {
        // paytype and kindid come from the shared marketParams map of HdMarketActivity; paytype
        // "0" allows whole numbers only, and any other value allows up to two decimals.
        if ("0".equals(HdMarketActivity.marketParams.get("paytype"))) {
            money.setInputType(InputType.TYPE_CLASS_NUMBER);
            memMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            limitDecimalInput(money);
            limitDecimalInput(memMoney);
        }

        money.setText(price.getMoney() == 0 ? "" : String.valueOf(price.getMoney()));
        memMoney.setText(price.getMem_money() == 0 ? "" : String.valueOf(price.getMem_money()));

        if (price.getDiscount() != null && price.getDiscount().size() > 0) {
            // setChecked(true) fires the listener from initData, which shows the tip and the add
            // button.
            discountCheck.setChecked(true);
        } else {
            discountCheck.setChecked(false);
        }

        if ("0".equals(HdMarketActivity.marketParams.get("kindid"))) {
            // INVISIBLE rather than GONE keeps the space of the member price row in the layout.
            memMoney.setVisibility(View.INVISIBLE);
            memMoneyName.setVisibility(View.INVISIBLE);
        } else {
            memMoney.setVisibility(View.VISIBLE);
            memMoneyName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // showDiscountTip is called on both checking and unchecking but acts only when checked.
        discountCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showDiscountTip(isChecked);

                // Checking always leaves at least one row to edit, and unchecking drops all rows,
                // so a later confirm returns no discounts.
                if (isChecked) {
                    addTab.setVisibility(View.VISIBLE);
                    if (discounts.size() == 0) {
                        discounts.add(new UpGoodsMsgBean.DisCountBean());
                    }
                } else {
                    discounts.clear();
                    addTab.setVisibility(View.GONE);
                }
                discountAdapter.notifyDataSetChanged();
            }
        });
        discountList.setAdapter(discountAdapter);
        addTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discounts.add(new UpGoodsMsgBean.DisCountBean());
                discountAdapter.notifyDataSetChanged();
            }
        });

        fillFields();
    }

    private void showDiscountTip(boolean b) {
        if (b && dialog == null) {
            dialog = new CustomDialog(activity, R.style.base_dialog);
            dialog.show();
            dialog.setTitle("提示");
            dialog.setMessage("使用蜂窝积分交易时，将自动把小数点后面的数字抹去，取整数");
            dialog.setCancelable(false);
            dialog.setButtons(new OnDialogButtonListener() {
                @Override
                public void onDialogButtonClick(View view, int buttonId, String inputStr) {
                    dialog.dismiss();
                }
            }, "我知道了");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_money_set;
    }


    /**
     * 控制price的输入框，只允许输入两位小数
     */
    public static void limitDecimalInput(final EditText editText) {
        // All checks run in onTextChanged and rewrite the text through setText, which calls this
        // watcher again; the rewritten text passes the checks, so the nesting stops after one
        // round.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Digits after the dot are counted as length minus the dot's index minus 1;
                    // e.g. "3.145" gives 5-1-1=3, so it is cut to "3.14" with the cursor at the
                    // end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone dot becomes "0." with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" stays.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
