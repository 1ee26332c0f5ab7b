/*
 * Lists promote goods as rows where the user ticks items, changes the quantity to buy and sees the
 * stock and chosen variant. bindHolder fills a row from its bean, works out the stock of the
 * selected variant into the bean's count, and wires buttons that change the bean's payNum and
 * check flag directly in the shared list. Each such change is reported to countChangeListener with
 * the row position, and row clicks go to itemClickListener. showNumberDialog edits the same bean
 * in a dialog and calls notifyDataSetChanged so every row redraws from the updated beans.
 */
package com.taltatec.sq.adapter.market;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.model.market.GoodsBean;
import com.taltatec.sq.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.List;

public class GoodsSelAdapter extends RecyclerView.Adapter {

    private int selectedIndex = -1;

    private OnDialogButtonListener selectListener;
    private OnDialogButtonListener itemClickListener;
    /**
     * Gets the view (or null from the dialog's OK), the row position and an empty string after
     * every quantity or check change.
     */
    private OnDialogButtonListener countChangeListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe cast because createHolder always returns a Hoder.
        bindHolder((Hoder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    private Context context;
    /**
     * Beans are changed in place by the row buttons and the dialog, so the caller's list holds the
     * new payNum, count and check values.
     */
    private List<GoodsBean.ListPromoteBean> promoteBeans;


    public GoodsSelAdapter(Context context, List<GoodsBean.ListPromoteBean> promoteBeans) {
        this.context = context;
        this.promoteBeans = promoteBeans;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setSelectListener(OnDialogButtonListener listener) {
        this.selectListener = listener;
    }

    public void setCountChangeListener(OnDialogButtonListener listener) {
        this.countChangeListener = listener;
    }

    public void setItemClickListener(OnDialogButtonListener listener) {
        this.itemClickListener = listener;
    }

    public Hoder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_sel, parent, false);

        return new Hoder(view);

    }

    /**
     * Prints at most four decimals and drops trailing zeros: 12.5f gives "12.5" and 3.0f gives
     * "3".
     */
    DecimalFormat priceFormat = new DecimalFormat("###.####");

    public void bindHolder(final Hoder holder, final int position) {
        final GoodsBean.ListPromoteBean bean = promoteBeans.get(position);

        Glide.with(context)
                .load(bean.getPhotofile()).into(holder.img);

        holder.title.setText(bean.getTitle());
        holder.money.setText(formatPrice(bean.getMoney()));
        // Copies count into maxCount before the variant branches overwrite count; on a later bind
        // of the same bean, count already holds the variant stock set by the earlier bind.
        bean.setMaxCount(bean.getCount());
        holder.num.setText("" + bean.getPayNum());
        String colorSize = "";
        // model picks how stock is read: 0 uses listProC entries with nested size lists, 1 uses
        // listcolor, 2 uses listsize, and 3 keeps count as the bean already has it.
        if (bean.getModel() == 0) {

            // checkColorIndex and checkSizeIndex must lie within these lists, since get is called
            // on them without bounds checks.
            if (bean.getListProC().size() > 0) {
                colorSize += bean.getListProC().get(bean.getCheckColorIndex()).getName();
            }
            if (bean.getListProC().size() > 0) {
                bean.setCount(bean.getListProC().get(bean.getCheckColorIndex()).getListSize().get(bean.getCheckSizeIndex()).getCount());

                // selected size is out of stock: fall back to the first size that is in stock
                if (bean.getCount() <= 0) {
                    // Example: sizes with counts 0, 0, 5 and checkSizeIndex 0 move the index to 2,
                    // set count to 5 and append the third size name; if no size has stock, count
                    // stays non-positive, the index is unchanged and no size name is added.
                    for (GoodsBean.ListPromoteBean.ListProCBean.ListSizeBean sizeBean :
                            bean.getListProC().get(bean.getCheckColorIndex()).getListSize()) {
                        if (sizeBean.getCount() > 0) {
                            colorSize += "、" + sizeBean.getName();
                            bean.setCount(sizeBean.getCount());
                            bean.setCheckSizeIndex(bean.getListProC().get(bean.getCheckColorIndex()).getListSize().indexOf(sizeBean));
                            break;
                        }
                    }
                } else {
                    colorSize += "、" + bean.getListProC().get(bean.getCheckColorIndex()).getListSize().get(bean.getCheckSizeIndex()).getName();
                }
            }
            holder.maxNum.setText("" + bean.getCount());
        } else if (bean.getModel() == 1) {
            if (bean.getListcolor().size() > 0) {
                colorSize = bean.getListcolor().get(bean.getCheckColorIndex()).getName();
                // The selected listcolor entry's count replaces the bean's count, so maxNum and
                // the add limit follow that entry.
                bean.setCount(bean.getListcolor().get(bean.getCheckColorIndex()).getCount());
            }
            holder.maxNum.setText("" + bean.getCount());
        } else if (bean.getModel() == 2) {
            if (bean.getListsize().size() > 0) {
                colorSize = bean.getListsize().get(bean.getCheckSizeIndex()).getName();
                bean.setCount(bean.getListsize().get(bean.getCheckSizeIndex()).getCount());
            }
            holder.maxNum.setText("" + bean.getCount());
        } else if (bean.getModel() == 3) {
            holder.maxNum.setText("" + bean.getCount());
        }

        // A variant name found shows in brackets. An empty result clears the view.
        holder.colorSize.setText(TextUtils.isEmpty(colorSize) ? "" : "(" + colorSize + ")");

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the box here runs the check listener set further down in this method.
                holder.check.setChecked(!holder.check.isChecked());
            }
        });

        // paytype 1 shows the 元 unit; any other value shows the 蜂窝积分 unit.
        if (bean.getPaytype() == 1) {
            holder.unit.setText("元");
        } else {
            holder.unit.setText("蜂窝积分");
        }

        holder.minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The row's minus stops at 1, so a quantity of 1 stays 1; the dialog's minus can
                // go down to 0.
                int newNum = bean.getPayNum() - 1;
                if (newNum < 1) newNum = 1;
                bean.setPayNum(newNum);
                holder.num.setText("" + newNum);
                if (countChangeListener != null) {
                    countChangeListener.onDialogButtonClick(v, position, "");
                }
            }
        });

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newNum = bean.getPayNum() + 1;

                // Example: count 3 and payNum 3 give newNum 4, which is capped back to 3 with a
                // toast naming the limit.
                if (newNum > bean.getCount()) {
                    ToastUtils.showToast(context, "限量" + bean.getCount() + "件哦！");
                    newNum = bean.getCount();
                }

                bean.setPayNum(newNum);
                holder.num.setText("" + newNum);
                if (countChangeListener != null) {
                    countChangeListener.onDialogButtonClick(v, position, "");
                }
            }
        });


        holder.num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Opens the quantity dialog for this row's bean.
                showNumberDialog(position);

            }
        });

        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With count 0 a toast shows, the bean's check flag is left unchanged and no
                // listener is told.
                if (bean.getCount() == 0) {
                    ToastUtils.showToast(context, "暂时无货哦");
                } else {
                    bean.setCheck(isChecked);

                    if (countChangeListener != null) {
                        countChangeListener.onDialogButtonClick(buttonView, position, "");
                    }
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDialogButtonClick(v, position, "");
                }
            }
        });

        // The check listener is already attached, so this call fires it whenever the holder's
        // current box state differs from bean.isCheck(), writing the same value back and notifying
        // countChangeListener.
        holder.check.setChecked(bean.isCheck());


    }


    private String formatPrice(float price) {
        return priceFormat.format(price);
    }

    /**
     * Builds a dialog whose own minus, add and number field act on the bean at position; the
     * buttons write payNum at once, while OK parses the typed text and stores it.
     */
    private void showNumberDialog(int position) {

        final int p = position;
        final GoodsBean.ListPromoteBean bean = promoteBeans.get(position);
        View view = View.inflate(context, R.layout.goods_num_input, null);

        TextView minus = (TextView) view.findViewById(R.id.minus);
        TextView add = (TextView) view.findViewById(R.id.add);
        final EditText num = (EditText) view.findViewById(R.id.num);

        num.setText("" + bean.getPayNum());

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newNum = bean.getPayNum() - 1;
                // Unlike the row's minus, this floor is 0.
                if (newNum < 0) newNum = 0;
                bean.setPayNum(newNum);
                num.setText("" + newNum);
                // Redraws every row so the list row behind the dialog shows the new payNum.
                notifyDataSetChanged();
                if (countChangeListener != null) {
                    countChangeListener.onDialogButtonClick(v, p, "");
                }

            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newNum = bean.getPayNum() + 1;
                if (newNum > bean.getCount()) newNum = bean.getCount();
                bean.setPayNum(newNum);
                num.setText("" + newNum);
                notifyDataSetChanged();
                if (countChangeListener != null) {
                    countChangeListener.onDialogButtonClick(v, p, "");
                }
            }
        });

        new AlertDialog.Builder(context)
                .setView(view)
                .setTitle("修改商品数量")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty text counts as 0, and the typed value is clamped to the range 0 to
                        // count: with count 5, input 8 stores 5.
                        String nums = num.getText().toString().trim();
                        int newNum = 0;
                        if (TextUtils.isEmpty(nums)) {
                            newNum = 0;
                        } else {
                            newNum = Integer.parseInt(nums);
                        }

                        if (newNum > bean.getCount()) {
                            newNum = bean.getCount();
                        }

                        if (newNum < 0) newNum = 0;

                        bean.setPayNum(newNum);
                        num.setText("" + newNum);
                        notifyDataSetChanged();
                        if (countChangeListener != null) {
                            // Passes null as the view because the change comes from the dialog
                            // button, not a row view.
                            countChangeListener.onDialogButtonClick(null, p, "");
                        }

                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog; quantities already set with the dialog's
                    // minus and add stay in the bean.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    @Override
    public int getItemCount() {
        // Read from the shared list each time, so the row count follows its current size.
        return promoteBeans.size();
    }

    public class Hoder extends RecyclerView.ViewHolder {

        /**
         * Filled by GoodsSelAdapter$Hoder$$ViewBinder when the constructor calls ButterKnife.bind.
         */
        @Bind(R.id.img)
        ImageView img;
        @Bind(R.id.check)
        CheckBox check;
        @Bind(R.id.img_nav)
        RelativeLayout imgNav;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.unit)
        TextView unit;
        @Bind(R.id.money_nav)
        LinearLayout moneyNav;
        @Bind(R.id.max_num)
        TextView maxNum;
        @Bind(R.id.minus)
        TextView minus;
        @Bind(R.id.add)
        TextView add;
        @Bind(R.id.num)
        TextView num;
        @Bind(R.id.color_size)
        TextView colorSize;

        public Hoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
