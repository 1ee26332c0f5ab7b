/*
 * Form for adding or editing a delivery address, with a three-level region picker filled from the
 * city.json asset. initView first builds the picker, then checks for a "data" extra. When that
 * extra is present, the fields are prefilled, the title changes and saving sends that address's
 * id; otherwise saving sends -1. Saving runs checkInput, and only an empty message lets
 * saveAddress post to the save endpoint, whose success returns RESULT_OK with the entered name,
 * mobile and address and closes the screen. Leaving by the back key or the title's left button
 * goes through a confirmation dialog.
 */
package com.taltatec.sq.activity.market;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.market.AdreesBean;
import com.taltatec.sq.model.market.China;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateAddressActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.address)
    EditText address;
    @Bind(R.id.activity_create_address)
    LinearLayout activityCreateAddress;
    @Bind(R.id.county)
    TextView county;

    /**
     * Parallel picker data: provinces.get(i) pairs with cities.get(i), and areas.get(i).get(j)
     * holds the third level for cities.get(i).get(j).
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    @Override
    protected void initView() {
        setupPicker();
        final AdreesBean.ListBean data = (AdreesBean.ListBean) getIntent().getSerializableExtra("data");
        if (data!=null){
            name.setText(data.getName());
            phone.setText(data.getMobile());
            // The region text is stored and sent as "province", so the whole picked string is read
            // back from that field.
            county.setText(data.getProvince());
            address.setText(data.getAddress());
            titleBar.setTitle("修改收货地址");
            titleBar.setRightText("");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String inpute = checkInput();
                    if (TextUtils.isEmpty(inpute)){
                        // Saves under the existing id, while the new-address branch below passes
                        // -1 instead.
                        saveAddress(data.getId());
                    }else {
                        ToastUtils.showToastAt(activity,inpute, Gravity.CENTER,0,0);

                    }
                }
            });
        }else{
            titleBar.setRightText("");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String inpute = checkInput();
                    if (TextUtils.isEmpty(inpute)){
                        saveAddress(-1);
                    }else {
                        ToastUtils.showToastAt(activity,inpute, Gravity.CENTER,0,0);
                    }
                }
            });
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    protected void showExitDialog() {
        final CustomDialog dialog = new CustomDialog(activity,R.style.base_dialog);
        dialog.show();
        dialog.setTitle("");
        dialog.setMessage("收货地址还未保存,确定退出吗?");
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int position, String content) {
                // Only the button at position 1 closes the screen, and every button, including
                // that one, dismisses the dialog.
                if (position==1){
                    finish();
                }
                dialog.dismiss();
            }
        },"","");
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void setupPicker() {
        hideKeyboard();
        final OptionsPickerView picker = new OptionsPickerView<>(activity);
        // Must fill the three lists before setPicker hands them to the picker.
        loadCityData();
        picker.setPicker(provinces,cities,areas,true);
        picker.setTitle("");
        // The first level does not wrap around, while the second and third levels do.
        picker.setCyclic(false,true,true);
        picker.setSelectOptions(1,1,1);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Joins the three picked names with no separator. For example, picks "A", "B" and
                // "C" give "ABC", which becomes the county text later sent as the province field.
                String tx = provinces.get(options1)
                        + cities.get(options1).get(options2)
                        + areas.get(options1).get(options2).get(options3);
                county.setText(tx);
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    picker.show();
            }
        };
        county.setOnClickListener(listener);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_address;
    }
    private String checkInput(){
      String msg = "";
      // Checks run in a fixed order and stop at the first failure, so only one message is shown.
      // An empty return means every field passed.
      if (TextUtils.isEmpty(name.getText().toString().trim())){
          msg = "收货人姓名不能为空哦";
      }else if(TextUtils.isEmpty(phone.getText().toString().trim())){
          msg = "手机号码不能为空哦";
      }else if(phone.getText().toString().trim().length()!=11){
          msg = "手机号格式不正确";
      }else if(TextUtils.isEmpty(county.getText().toString().trim())){
          msg = "省市区不能为空哦";
      }else if(TextUtils.isEmpty(address.getText().toString().trim())){
          msg = "收货人地址不能为空哦";
      }
      return msg;
    }
    private void saveAddress(int id) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("");
        loadingDialog.show();
        // Trimmed values are captured as finals so the callback can copy them into the returned
        // bean after the network reply.
        final String Text_name = name.getText().toString().trim();
        final String Text_phone = phone.getText().toString().trim();
        final String Text_county = county.getText().toString().trim();
        final String Text_address = address.getText().toString().trim();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("user_id",getAccount())
                .putIfValid("name",Text_name)
                .putIfValid("",id)
                .putIfValid("address",Text_address)
                .putIfValid("province",Text_county)
                .putIfValid("mobile",Text_phone)
                .putIfValid("flag","0")
                .putIfValid("stype","1"));
        postJson(ApiUrls.ADDRESS_SAVE,params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String message) {
                // The loading dialog is closed on every reply, and on cancel, before the status is
                // examined.
                loadingDialog.dismiss();
                 try {
                    String status = new JSONObject(message).optString("status", "0");
                    // Any status other than "1", including a missing one that defaults to "0",
                    // leaves the form open with its input.
                    if(status.equals("1")){
                        ToastUtils.showToastAt(activity,"添加收货地址成功",Gravity.CENTER,0,0);
                        AdreesBean.ListBean listBean = new AdreesBean.ListBean();
                        listBean.setName(Text_name);
                        listBean.setMobile(Text_phone);
                        listBean.setAddress(Text_address);
                        // The result bean carries only name, mobile and address. It is put on the
                        // launching intent, which in edit mode still holds the "data" extra.
                        setResult(RESULT_OK,getIntent().putExtra("Bean",listBean));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCancel(String message) {
                loadingDialog.dismiss();
            }
        });
    }

    private void loadCityData() {
        try {
            InputStream open = getResources().getAssets().open("city.json");
            byte[] bytes = new byte[open.available()];
            open.read(bytes);
            String cityData = new String(bytes, "utf-8");
            China china = new Gson().fromJson(cityData, China.class);

            for (China.Province province:china.citylist) {
                String provinceItem = province.p;
                // This local named areas holds the province's second-level list and hides the
                // areas field, which is why the field is reached as this.areas below.
                ArrayList<China.Province.Area> areas = province.c;
                CreateAddressActivity.this.provinces.add(provinceItem);

                ArrayList<String> aCity = new ArrayList<>();
                ArrayList<ArrayList<String>> CityOneItsArea = new ArrayList<>();
                if (areas!=null){
                    for (China.Province.Area area :
                            areas) {
                        String areaItem = area.n;
                        aCity.add(areaItem);
                        ArrayList<China.Province.Area.Street> streets = area.a;
                        ArrayList<String> CityItsArea = new ArrayList<>();
                        if (streets!=null){
                            for (China.Province.Area.Street street :
                                    streets) {
                                String streetItem = street.s;
                                CityItsArea.add(streetItem);
                            }
                            CityOneItsArea.add(CityItsArea);
                        }else {
                            // A city without a third-level list gets one empty entry, so
                            // areas.get(i).get(j) still has an item to show.
                            CityItsArea.add(""); // Add one String on bottom level
                            CityOneItsArea.add(CityItsArea);
                        }
                    }
                    cities.add(aCity);
                }else {
                    // A province without a second level still gets one empty city entry, keeping
                    // cities.get(i) aligned with provinces.get(i).
                    aCity.add(""); // Add one String on mid level
                    cities.add(aCity);
                }
                this.areas.add(CityOneItsArea);
                ArrayList<String> ProvinceOneItsCity = new ArrayList<>(); // Extra placeholder entry in this province's area list
                ProvinceOneItsCity.add("");

                // Added after CityOneItsArea is already in areas, so the extra entry appears there
                // too. A province with two cities ends with three third-level lists, and one with
                // none gets exactly one, matching its single empty city.
                CityOneItsArea.add(ProvinceOneItsCity);
            }
        } catch (IOException e) {
            // On a read failure the error is only printed, and the picker gets whatever lists were
            // filled so far.
            e.printStackTrace();
        }
    }
}
