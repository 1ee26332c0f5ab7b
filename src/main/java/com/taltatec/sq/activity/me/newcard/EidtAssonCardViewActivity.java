/*
 * Screen for editing a card's text fields, head image and background image, then submitting them
 * as a multipart form. initView wires the click listeners and starts three JSON requests: phone
 * number history, card detail, and a list of cards the user can pick from. When the detail
 * arrives, fillCardData builds two name/value lists from cardKeys. cardArrays is filled once and
 * keeps the values first loaded; mianCardArrays is rebuilt on each call and kept current by a
 * CardTextWatcher on each edit field. Submitting runs validateInput, hasPendingChanges,
 * confirmSave and uploadCard, which posts mianCardArrays, the ids, a save flag and any local image
 * files.
 */
package com.taltatec.sq.activity.me.newcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.MyInfoActivity;
import com.taltatec.sq.adapter.mesage.CardListAdapter;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseImageActivity;
import com.taltatec.sq.model.CardDetailBean;
import com.taltatec.sq.model.collect.GroomListBean;
import com.taltatec.sq.model.newspace.CardPhoneHistory;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.BlurTransformation;
import com.taltatec.sq.utils.DeletableListPopup;
import com.taltatec.sq.utils.IconSelectPopup;
import com.taltatec.sq.utils.ImageLoader2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.GiveLayout;
import com.hyphenate.easeui.domain.MyAddress;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add business cards can be editing,
 */
public class EidtAssonCardViewActivity extends BaseImageActivity {
	/**
	 * The bound fields are set by EidtAssonCardViewActivity$$ViewBinder.bind and cleared to null
	 * by its unbind, so they cannot be private.
	 */
	@Bind(R.id.title_bar)
	EaseTitleBar titleBar;
	@Bind(R.id.action_top_backgorund)
	ImageView actionTopBackgorund;
	@Bind(R.id.action_top_head)
	EaseImageView actionTopHead;
	@Bind(R.id.action_my_space)
	LinearLayout actionMySpace;
	@Bind(R.id.zoom_view_layout)
	GiveLayout zoomViewLayout;
	@Bind(R.id.card_name)
	TextView cardName;
	/**
	 * Each value EditText gets a CardTextWatcher in fillCardData, which copies its trimmed text
	 * into mianCardArrays by entry name.
	 */
	@Bind(R.id.card_value)
	EditText cardValue;
	/**
	 * check01 to check04 are checked from code in CardTextWatcher according to whether their field
	 * is empty; validateInput refuses to submit while any of them is unchecked.
	 */
	@Bind(R.id.check01)
	CheckBox check01;
	@Bind(R.id.card_phone)
	TextView cardPhone;
	@Bind(R.id.card_phone_value)
	EditText cardPhoneValue;
	@Bind(R.id.check02)
	CheckBox check02;
	@Bind(R.id.card_company)
	TextView cardCompany;
	@Bind(R.id.card_company_value)
	EditText cardCompanyValue;
	@Bind(R.id.check03)
	CheckBox check03;
	@Bind(R.id.card_job)
	TextView cardJob;
	@Bind(R.id.card_job_value)
	EditText cardJobValue;
	@Bind(R.id.check04)
	CheckBox check04;
	@Bind(R.id.card_address_name)
	TextView cardAddressName;
	@Bind(R.id.card_address_value)
	EditText cardAddressValue;
	@Bind(R.id.card_phone2_name)
	TextView cardPhone2Name;
	@Bind(R.id.card_phone2_value)
	EditText cardPhone2Value;
	@Bind(R.id.card_email_name)
	TextView cardEmailName;
	@Bind(R.id.card_email_value)
	EditText cardEmailValue;
	@Bind(R.id.card_fax_name)
	TextView cardFaxName;
	@Bind(R.id.card_fax_value)
	EditText cardFaxValue;
	@Bind(R.id.card_netaddr_name)
	TextView cardNetaddrName;
	@Bind(R.id.card_netaddr_value)
	EditText cardNetaddrValue;
	@Bind(R.id.card_remark_name)
	TextView cardRemarkName;
	@Bind(R.id.card_remark_value)
	EditText cardRemarkValue;
	@Bind(R.id.activity_add_card)
	LinearLayout activityAddCard;
	@Bind(R.id.to_map)
	ImageView toMap;
	@Bind(R.id.phone_history)
	TextView phoneHistory;
	/**
	 * Either a local file path, which uploadCard sends as a file part, or a value starting with
	 * "http", which is never uploaded.
	 */
	private String backgroundPath;//Background image path
	private String headPath;//head portrait
	/**
	 * Set to false while a picked card's background downloads, and back to true on success or
	 * failure; validateInput blocks submission while it is false.
	 */
	private boolean photoReady = true;
	/**
	 * Same handshake as photoReady, but for the head image download.
	 */
	private boolean faceReady = true;
	private String assonId;//Programme id
	private String userId;//User id
	private CardDetailBean selectedCard;//Choice of business cards
	private CardDetailBean detail;//Business card details
	/**
	 * Sent as is_save. confirmSave sets it from the dialog button the user picks; it stays 0 when
	 * no dialog is shown.
	 */
	private int saveFlag = 0;// Preservation
	private int lastIndex = 0;
	private List<CardDetailBean.CardArrayBean> mianCardArrays;// Card card information
	private GroomListBean groomList;// Collection Act card list
	private CardPhoneHistory phoneHistoryData;//Mobile phone number history
	private boolean isGroom;//Is showing recommended list

	// Keys of the card fields
	private String[] cardKeys = new String[]{"", "", "", "", "",
			"", "", "", "", ""};

	/**
	 * When false, pickImage shows no chooser, so both images cannot be changed.
	 */
	private boolean isEdit = true;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_eidt_asson_card_view;
	}

	/**
	 * Listeners are wired first, then the intent extras are read, and the three loads are started
	 * last.
	 */
	@Override
	protected void initView() {
		// Opens the map screen with the current address text; the result comes back under request
		// code 9 and replaces the address field.
		toMap.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, SelBaiduMapActivity.class);
				String address = cardAddressValue.getText().toString();
				intent.putExtra("address", address);
				startActivityForResult(intent, 9);
			}
		});
		isEdit = getIntent().getBooleanExtra("isEdit", true);
		isGroom = getIntent().getBooleanExtra("groom", false);
		titleBar.setRightText("");
		// Submission passes only if validateInput accepts the input. With no image and no text
		// change, the screen just closes and nothing is uploaded.
		titleBar.setRightLayoutClickListener(new View.OnClickListener() {// Submit
			@Override
			public void onClick(View v) {
				if (validateInput()) {
					if (hasPendingChanges()) {
						Logger.logError("");
						confirmSave();
					} else {
						// Collection, without modification, return directly
						Logger.logError("");
						finish();
					}
				}
			}
		});

		// The second title action opens the card list dialog, but only after loadGroomList has
		// stored a list.
		titleBar.setRightLayout2Datas("", -1, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (groomList != null) {
					showGroomDialog(groomList);
				}
			}
		});

		assonId = getIntent().getStringExtra("asson_id");
		userId = getIntent().getStringExtra("account");

		actionTopHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickImage(1);
			}
		});

		actionTopBackgorund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickImage(0);
			}
		});

		// The three requests are independent. Only the detail response fills the form, and only
		// the card list response can open the dialog on its own when isGroom is set.
		loadPhoneHistory();
		loadCardDetail();
		loadGroomList();
	}

	/**
	 * Pop-up confirmation preservation option
	 */
	private void confirmSave() {
		// str holds the dialog's option labels; their count has to match the positions handled in
		// the button listener below.
		String message = "";
		String[] str = new String[0];
		// There are three cases. With no picked card and an existing card id (non-zero), the
		// dialog gets three options. With no picked card and no id, it gets two. With a picked
		// card, it gets three options only if isChanged reports an edit; otherwise the message
		// keeps its first value.
		if (selectedCard == null) {
			if (detail != null && detail.getCardId() != 0) {
				message = "";
				str = new String[]{"", "", ""};
			} else {
				message = "";
				str = new String[]{"", ""};
			}
		} else {
			if (isChanged()) {
				message = "";
				str = new String[]{"", "", ""};
			}
		}

		// An empty message means no dialog at all: the form uploads at once and saveFlag keeps its
		// current value.
		if (TextUtils.isEmpty(message)) {
			uploadCard();
		} else {
			CustomDialog collectDialog = new CustomDialog(activity, R.style.base_dialog);
			collectDialog.show();
			collectDialog.setTitle("");
			collectDialog.setMessage(message);
			// The branches mirror the ones that built str, so each button position maps to a flag.
			// With three options: 0→0, 1→2, 2→1. With two options: 0→0, 1→1. isChanged is checked
			// again at click time; if it is now false, no upload starts.
			collectDialog.setItems(new OnDialogButtonListener() {
				@Override
				public void onDialogButtonClick(View v, int position, String data) {

					if (selectedCard == null) {
						if (detail != null && detail.getCardId() != 0) {
							if (position == 0) {
								saveFlag = 0;
							}
							if (position == 1) {
								saveFlag = 2;
							}
							if (position == 2) {
								saveFlag = 1;
							}
							uploadCard();
						} else {
							if (position == 0) {
								saveFlag = 0;
							}
							if (position == 1) {
								saveFlag = 1;
							}
							uploadCard();
						}
					} else {
						if (isChanged()) {
							if (position == 0) {
								saveFlag = 0;
							}
							if (position == 1) {
								saveFlag = 2;
							}
							if (position == 2) {
								saveFlag = 1;
							}
							uploadCard();
						}
					}
				}
			}, str);
		}

	}

	/**
	 * Collection Act card list
	 */
	private void loadGroomList() {
		// Asks for the list of cards the user can choose from, for this account and asson_id.
		JsonParams.JsonMap paramsMap = new JsonParams.JsonMap()
				.putIfValid("account", getAccount())
				.putIfValid("asson_id", assonId);
		final String jsonParams = JsonParams.toJsonOrEmpty(paramsMap);
		postJson(ApiUrls.eu, jsonParams, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String text) {
				try {
					JSONObject jsonObject = new JSONObject(text);
					String status = jsonObject.optString("status", "0");
					// A status of "1" means success; a missing status counts as "0", so the list
					// stays null and the title action does nothing.
					if (status.equals("1")) {
						Gson gson = new Gson();
						groomList = gson.fromJson(text, GroomListBean.class);
						// Opened as soon as the list arrives, when the screen was started with the
						// groom extra.
						if (isGroom) {

							showGroomDialog(groomList);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(String text) {
			}
		});
	}

	//Selection of recommended business cards
	private void showGroomDialog(GroomListBean groomList) {
		// The dialog is shown first and then given the inflated list as its content.
		final CustomDialog collectDialog = new CustomDialog(activity, R.style.base_dialog);
		collectDialog.show();
		View inflate = LayoutInflater.from(activity).inflate(R.layout.groom_list, null);
		RecyclerView mRecyclerView = (RecyclerView) inflate.findViewById(R.id.mRecyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		// Cards scroll sideways in a single row.
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecyclerView.setLayoutManager(layoutManager);
		collectDialog.setContentView(inflate);

		CardListAdapter cardListAdapter = new CardListAdapter(activity, groomList.getCardList());
		mRecyclerView.setAdapter(cardListAdapter);
		// Choosing a card closes the dialog and opens its preview with the card id. A confirmed
		// preview comes back as request code 5, where the chosen card replaces the form's
		// contents.
		cardListAdapter.setItemClickListener(new OnDialogButtonListener() {
			@Override
			public void onDialogButtonClick(View v, int position, String data) {
				collectDialog.dismiss();
				// This reads the method's parameter, which shadows the field of the same name, so
				// the index refers to the list shown in this dialog.
				GroomListBean.CardListBean cardListBean = groomList.getCardList().get(position);
				String cardid = "" + cardListBean.getId();
				Intent intent = new Intent(activity, AssonCardPreViewActivity.class);
				intent.putExtra("cardid", cardid);
				startActivityForResult(intent, 5);
			}
		});

		// The single button only closes the dialog.
		collectDialog.setItems(new OnDialogButtonListener() {
			@Override
			public void onDialogButtonClick(View v, int position, String data) {
				collectDialog.dismiss();
			}
		}, "");

	}

	/**
	 *Set the value of a
	 *
	 * @param CardKey
	 * @param value
	 */
	private void setCurrentValue(String CardKey, String value) {
		// Linear search that updates only the first entry whose name matches; a key that matches
		// nothing leaves the list unchanged. mianCardArrays must already exist, which fillCardData
		// ensures before any watcher is attached.
		for (CardDetailBean.CardArrayBean cardArrayBean : mianCardArrays) {
			if (cardArrayBean.getName().equals(CardKey)) {
				cardArrayBean.setValue(value);
				break;
			}
		}
	}

	/**
	 * Is there a modification
	 *
	 * @return
	 */
	private boolean isChanged() {
		// Both lists are built from cardKeys in the same order, so index i holds the same key in
		// each. Example: a loaded value "A" edited to "B" at index 2 returns true at i = 2. If
		// either list is null, the result is false.
		if (cardArrays != null && mianCardArrays != null) {
			int originalSize = cardArrays.size();
			for (int i = 0; i < originalSize; i++) {

				String oldValueString = cardArrays.get(i).getValue();

				String newValueString = mianCardArrays.get(i).getValue();
				Logger.logError(oldValueString + " = " + newValueString);
				if (!oldValueString.equals(newValueString)) {
					return true;
				}

			}
		}
		return false;
	}

	/**
	 * Filled only on the first fillCardData call, so it stays the baseline even after another card
	 * is picked.
	 */
	private List<CardDetailBean.CardArrayBean> cardArrays;// Card fields as first loaded, used to detect edits

	//Filling
	private void fillCardData(CardDetailBean detail) {
		// Only the first call records the loaded values. A card picked later through request 5 is
		// therefore compared against the card first loaded, not against the card it replaced.
		if (cardArrays == null) {
			cardArrays = new ArrayList<>();
			for (String key : cardKeys) {
				CardDetailBean.CardArrayBean cardArrayBean = new CardDetailBean.CardArrayBean();
				cardArrayBean.setName(key);
				cardArrayBean.setValue("");
				cardArrays.add(cardArrayBean);
			}

			// Loaded entries are matched to the key list by name; entries whose name is not a key
			// are dropped.
			for (CardDetailBean.CardArrayBean cardArrayBean : detail.getCardArray()) {
				setOriginalValue(cardArrayBean.getName(), cardArrayBean.getValue());
			}
		}

		// The current list is rebuilt on every call and then filled from the given card. Keys the
		// card lacks keep an empty value.
		mianCardArrays = new ArrayList<>();
		for (String key : cardKeys) {
			CardDetailBean.CardArrayBean cardArrayBean = new CardDetailBean.CardArrayBean();
			cardArrayBean.setName(key);
			cardArrayBean.setValue("");
			mianCardArrays.add(cardArrayBean);
		}
		for (CardDetailBean.CardArrayBean cardArrayBean : detail.getCardArray()) {
			setCurrentValue(cardArrayBean.getName(), cardArrayBean.getValue());
		}
		// The background is shown blurred; the head image is shown as is.
		if (!TextUtils.isEmpty(detail.getPhotofile())) {
			Glide.with(activity).load(detail.getPhotofile()).transform(
					new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new BlurTransformation(activity)}).into(actionTopBackgorund);
		}
		if (!TextUtils.isEmpty(detail.getFacefile())) {
			Glide.with(activity).load(detail.getFacefile()).into(actionTopHead);
		}
		// Each entry is tied to at most one field, because the first matching name ends that
		// entry's turn. The watcher is added before setText, so setting the text already fires
		// afterTextChanged, which stores the trimmed value and updates the check boxes. Watchers
		// from an earlier call stay attached, but they write by name through setCurrentValue into
		// the newest list.
		for (CardDetailBean.CardArrayBean cardArrayBean : mianCardArrays) {

			if (cardArrayBean.getName().equals("")) {
				cardValue.addTextChangedListener(new CardTextWatcher(cardArrayBean));
				cardValue.setText(cardArrayBean.getValue().trim());
				continue;
			}

			if (cardArrayBean.getName().equals("")) {
				cardCompanyValue.addTextChangedListener(new CardTextWatcher(cardArrayBean));
				cardCompanyValue.setText(cardArrayBean.getValue().trim());
				continue;
			}

			if (cardArrayBean.getName().equals("")) {
				cardJobValue.addTextChangedListener(new CardTextWatcher(cardArrayBean));
				cardJobValue.setText(cardArrayBean.getValue().trim());
				continue;
			}

			if (cardArrayBean.getName().equals("")) {
				cardPhoneValue.addTextChangedListener(new CardTextWatcher(cardArrayBean));
				cardPhoneValue.setText(cardArrayBean.getValue().trim());
				continue;
			}

			if (cardArrayBean.getName().equals("")) {
				cardPhone2Value.addTextChangedListener(new CardTextWatcher(cardArrayBean));
				cardPhone2Value.setText(cardArrayBean.getValue().trim());
				continue;
			}


			if (cardArrayBean.getName().equals("")) {
				cardFaxValue.addTextChangedListener(new CardTextWatcher(cardArrayBean));
				cardFaxValue.setText(cardArrayBean.getValue().trim());
				continue;
			}

			if (cardArrayBean.getName().equals("")) {
				cardEmailValue.addTextChangedListener(new CardTextWatcher(cardArrayBean));
				cardEmailValue.setText(cardArrayBean.getValue().trim());
				continue;
			}

			if (cardArrayBean.getName().equals("")) {
				cardAddressValue.addTextChangedListener(new CardTextWatcher(cardArrayBean));
				cardAddressValue.setText(cardArrayBean.getValue().trim());
				continue;
			}

			if (cardArrayBean.getName().equals("")) {
				cardRemarkValue.addTextChangedListener(new CardTextWatcher(cardArrayBean));
				cardRemarkValue.setText(cardArrayBean.getValue().trim());
				continue;
			}

			if (cardArrayBean.getName().equals("")) {
				cardNetaddrValue.addTextChangedListener(new CardTextWatcher(cardArrayBean));
				cardNetaddrValue.setText(cardArrayBean.getValue().trim());
				continue;
			}

		}

	}

	/**
	 * Set the value of the original
	 *
	 * @param cardKey
	 * @param value
	 */
	private void setOriginalValue(String cardKey, String value) {
		// The same first-match-by-name update as setCurrentValue, applied to the baseline list.
		for (CardDetailBean.CardArrayBean cardArrayBean : cardArrays) {
			if (cardArrayBean.getName().equals(cardKey)) {
				cardArrayBean.setValue(value);
				break;
			}
		}
	}

	private void uploadCard() {
		Logger.logError("");
		// The flag blocks a second submission until the running request reports failure or a
		// response.
		if (uploading) {
			return;
		}
		uploading = true;

		okhttp3.MultipartBody.Builder multipartBuilder = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
		if (mianCardArrays != null) {
			Logger.logError("mianCardArrays =  " + new Gson().toJson(mianCardArrays));

			// The current field values go as one JSON part. If no card has been filled yet, this
			// part is left out.
			multipartBuilder.addFormDataPart("paramlist", new Gson().toJson(mianCardArrays));
		}
		multipartBuilder.addFormDataPart("asson_id", assonId);
		multipartBuilder.addFormDataPart("is_save", String.valueOf(saveFlag));
		Logger.logError("is_save =  " + String.valueOf(saveFlag));
		Logger.logError("assonId =  " + assonId);
		Logger.logError("account =  " + getAccount());
		multipartBuilder.addFormDataPart("account", getAccount());
		if (detail != null) {
			multipartBuilder.addFormDataPart("", String.valueOf(detail.getId()));
		}
		// A picked card's id wins. Otherwise the loaded card's cardId is sent when it is non-zero.
		// With neither, no card_id part is sent.
		if (selectedCard != null) {
			multipartBuilder.addFormDataPart("card_id", String.valueOf(selectedCard.getId()));
			Logger.logError("card_id =  " + String.valueOf(selectedCard.getId()));
		} else {
			if (detail == null || detail.getCardId() == 0) {

			} else {
				multipartBuilder.addFormDataPart("card_id", String.valueOf(detail.getCardId()));
			}

		}
		MediaType mediaType = MediaType.parse("image/png");
		//Background image
		if (backgroundPath != null && !backgroundPath.startsWith("http")) {
			try {
				File file = new File(backgroundPath);
				if (file != null) {
					RequestBody fileBody = RequestBody.create(mediaType, file);
					multipartBuilder.addFormDataPart("fileName2", file.getName(), fileBody);
				}
			} catch (Exception e) {
			} finally {
			}
		}

		//Head portrait
		if (headPath != null && !headPath.startsWith("http")) {
			try {
				File file = new File(headPath);
				if (file != null) {
					RequestBody fileBody = RequestBody.create(mediaType, file);
					multipartBuilder.addFormDataPart("fileName1", file.getName(), fileBody);
				}
			} catch (Exception e) {
			} finally {
			}
		}

		okhttp3.MultipartBody requestBody = multipartBuilder.build();

		// A new OkHttp client is created for each upload, and the form is posted to ApiUrls.U.
		Request request = new Request.Builder().addHeader("Authorization", "Client-ID ...")
				.url(ApiUrls.U).post(requestBody).build();

		showProgressDialog("");
		new okhttp3.OkHttpClient()
				.newCall(request).enqueue(new Callback() {

			// On failure the progress dialog closes and submission is re-enabled; no message is
			// shown.
			@Override
			public void onFailure(Call call, IOException e2) {
				dismissProgressDialog();
				uploading = false;
			}

			@Override
			public void onResponse(Call call, Response response) {
				// OkHttp calls this on a background thread, so the toast, the event and finish are
				// moved to the UI thread.
				dismissProgressDialog();
				uploading = false;
				try {
					String result = response.body().string();
					final JSONObject jsonObject = new JSONObject(result);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// On status "1" a MessageEvent with MyInfoActivity.updateAddAction is
							// posted before the screen closes, so subscribers can refresh.
							if (jsonObject.optString("status", "0").equals("1")) {
								ToastUtils.showToastCentered(activity, "");
								org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(MyInfoActivity.updateAddAction));

								finish();
							} else {
								ToastUtils.showToastCentered(activity, "");
							}
						}
					});
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	private boolean uploading = false;

	/**
	 * Any image path counts as a change. A path can also be set by the downloads for a picked
	 * card, not only by the image picker.
	 */
	private boolean hasPendingChanges() {
		return headPath != null || backgroundPath != null || isChanged();
	}

	/**
	 * Remembers which image was asked for, because takeSuccess receives the result without the
	 * index.
	 */
	private int pickTarget = 0;

	/**
	 * @param index 0-set background, 1-set head
	 */
	private void pickImage(final int index) {
		pickTarget = index;
		// When editing is off, the call does nothing except record pickTarget.
		if (isEdit) {
			new IconSelectPopup(activity, new IconSelectPopup.OnIconSelectListener() { // image source chooser
				@Override
				public void onCamera() {//The camera
					if (index == 0) {
						// Camera and album both crop to a temporary URI. The index selects the
						// crop options, 0 for the background and 1 for the head.
						getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(0));
					} else {
						getTakePhoto().onPickFromCaptureWithCrop(createTempImageUri(), getCropOptions(1));
					}
				}

				@Override
				public void onCancel() { // cancel

				}

				@Override
				public void onAlbum() { // the album
					if (index == 0) {
						getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(0));
					} else {
						getTakePhoto().onPickFromGalleryWithCrop(createTempImageUri(), getCropOptions(1));
					}
				}

			}).showAt(R.id.activity_add_card);
		}
	}

	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		if (pickTarget == 0) {
			backgroundPath = result.getImage().getCompressPath();
			Glide.with(activity).load(backgroundPath).transform(
					new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new BlurTransformation(activity)}).into(actionTopBackgorund);
		} else {
			headPath = result.getImage().getCompressPath();
			Glide.with(activity).load(headPath).into(actionTopHead);
		}
	}

	/**
	 * To validate the input data
	 */
	private boolean validateInput() {
		// Checks run in order and stop at the first failure, which shows its own toast. The first
		// check waits for the picked card's image downloads to finish.
		if (!photoReady || !faceReady) {
			ToastUtils.showToastCentered(activity, "\u6b63\u5728\u51c6\u5907\u5934\u50cf\u4fe1\u606f\uff0c\u8bf7\u7a0d\u7b49");
			return false;
		}
		if (check01 == null || !check01.isChecked()) {
			ToastUtils.showToastCentered(activity, "");
			return false;
		}
		if (check02 == null || !check02.isChecked()) {
			ToastUtils.showToastCentered(activity, "");
			return false;
		}

		// An empty phone number is rejected. A number starting with "1" must be exactly 11
		// characters long: "1380013" (7 characters) fails, while "0101234" passes this check.
		String phoneStr = cardPhoneValue.getText().toString().trim();
		if (TextUtils.isEmpty(phoneStr)) {
			ToastUtils.showToastCentered(activity, "");
			return false;
		} else if (phoneStr.length() != 11 && phoneStr.startsWith("1")) {
			ToastUtils.showToastCentered(activity, "");
			return false;
		}

		if (check03 == null || !check03.isChecked()) {
			ToastUtils.showToastCentered(activity, "");
			return false;
		}
		// A head image is required only when no card detail was loaded.
		if (detail == null && TextUtils.isEmpty(headPath)) {
			ToastUtils.showToastCentered(activity, "");
			return false;
		}
		if (check04 == null || !check04.isChecked()) {
			ToastUtils.showToastCentered(activity, "");
			return false;
		}
		return true;
	}


	/**
	 * The watcher keeps the entry only for its name; values are written by name into whatever
	 * mianCardArrays currently holds.
	 */
	private class CardTextWatcher implements TextWatcher {
		CardDetailBean.CardArrayBean arrayBean;

		public CardTextWatcher(CardDetailBean.CardArrayBean bean) {
			arrayBean = bean;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable editable) {
			// The trimmed text is stored, so leading and trailing spaces are never kept, and text
			// of only spaces leaves the box unchecked.
			String format = editable.toString().trim();
			setCurrentValue(arrayBean.getName(), format);

			// Each check box is checked exactly when the field for its entry name is non-empty.
			if (arrayBean.getName().equals("")) {
				check01.setChecked(!TextUtils.isEmpty(format));
			}

			if (arrayBean.getName().equals("")) {
				check02.setChecked(!TextUtils.isEmpty(format));
			}

			if (arrayBean.getName().equals("")) {
				check03.setChecked(!TextUtils.isEmpty(format));
			}

			if (arrayBean.getName().equals("")) {
				check04.setChecked(!TextUtils.isEmpty(format));
			}
		}
	}

	/**
	 * Loading business card details
	 */
	private void loadCardDetail() {
		// Loads the card for this account, asson_id and user_id. A successful reply becomes detail
		// and fills the form.
		JsonParams.JsonMap paramsMap = new JsonParams.JsonMap()
				.putIfValid("account", getAccount())
				.putIfValid("asson_id", assonId)
				.putIfValid("user_id", userId);
		final String jsonParams = JsonParams.toJsonOrEmpty(paramsMap);

		postJson(ApiUrls.ev, jsonParams, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String text) {
				try {
					JSONObject jsonObject = new JSONObject(text);
					String status = jsonObject.optString("status", "0");
					if (status.equals("1")) {
						Gson gson = new Gson();
						detail = gson.fromJson(text, CardDetailBean.class);
						fillCardData(detail);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(String text) {
			}
		});

	}

	/**
	 * Load mobile phone number history
	 */
	private void loadPhoneHistory() {
		// Loads the account's phone number history. The history view gets its click listener only
		// here, after a successful load.
		JsonParams.JsonMap paramsMap = new JsonParams.JsonMap()
				.putIfValid("account", getAccount());
		final String jsonParams = JsonParams.toJsonOrEmpty(paramsMap);
		postJson(ApiUrls.T, jsonParams, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String text) {
				try {
					JSONObject jsonObject = new JSONObject(text);
					String status = jsonObject.optString("status", "0");
					if (status.equals("1")) {
						Gson gson = new Gson();
						phoneHistoryData = gson.fromJson(text, CardPhoneHistory.class);
						if (phoneHistory != null) {
							phoneHistory.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									int size = phoneHistoryData.getListPhone().size();
									if (phoneHistoryData != null && size > 0) {
										showPhoneHistoryPicker();
									} else {
										ToastUtils.showToast(activity, "\u6ca1\u6709\u5386\u53f2\u8bb0\u5f55");
									}
								}
							});
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(String text) {
			}
		});
	}

	/**
	 * Shows the phone number history; a picked number fills the phone field
	 */
	private void showPhoneHistoryPicker() {
		// The two arrays are parallel: index i holds the number shown and the record id used to
		// delete it.
		int size = phoneHistoryData.getListPhone().size();
		String[] items = new String[size];
		final String[] phoneIDs = new String[size];
		for (int i = 0; i < size; i++) {
			items[i] = phoneHistoryData.getListPhone().get(i).getMobile();
			phoneIDs[i] = "" + phoneHistoryData.getListPhone().get(i).getId();
		}
		DeletableListPopup deletableListPopup = new DeletableListPopup(activity, new DeletableListPopup.OnItemSelectListener() {

			@Override
			public void onItemSelect(AdapterView<?> adapterView
					, View view, final int position, long id, String deleteText) {

				// Every callback writes the given text into the phone field, whether the row was
				// chosen or deleted.
				cardPhoneValue.setText(deleteText);
				// no adapter view and id -1 mark a delete request
				if (adapterView == null && id == -1) {
					deletePhoneRecord(phoneIDs[position]);
					phoneHistoryData.getListPhone().remove(position);
				}
			}
		}, 0, true, items);
		// The popup is anchored to the phone field.
		deletableListPopup.show(cardPhoneValue);
	}


	/**
	 * Delete mobile number history
	 *
	 * @param id
	 */
	private void deletePhoneRecord(String id) {
		// Uses the same ApiUrls.T endpoint as the history load, adding the record id. The reply is
		// parsed but changes nothing here.
		JsonParams.JsonMap paramsMap = new JsonParams.JsonMap()
				.putIfValid("account", getAccount())
				.putIfValid("", id);
		final String jsonParams = JsonParams.toJsonOrEmpty(paramsMap);
		postJson(ApiUrls.T, jsonParams, new OnInputConfirmListener() {
			@Override
			public void onConfirm(String text) {
				try {
					JSONObject jsonObject = new JSONObject(text);
					String status = jsonObject.optString("status", "0");
					if (status.equals("1")) {
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel(String text) {
			}
		});
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 9 is the map picker: the chosen address replaces the address text, which its
		// watcher then stores.
		if (requestCode == 9 && resultCode == RESULT_OK) {
			MyAddress address = (MyAddress) data.getSerializableExtra("address");
			cardAddressValue.setText(address.address);
			Logger.logError(address.toString());
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			finish();
		} else if (requestCode == 5 && resultCode == RESULT_OK) {

			// Request 5 is a card confirmed in the preview. It replaces the form's contents, but
			// the baseline in cardArrays stays the same.
			selectedCard = (CardDetailBean) data.getSerializableExtra("result_data");

			//Get headImg
			if (!TextUtils.isEmpty(selectedCard.getFacefile()) && selectedCard.getFacefile().startsWith("http")) {
				faceReady = false;
				Glide.with(activity)//加载头像
						.load(selectedCard.getFacefile())
						.asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource
							, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
						String localPath = ImageLoader2.saveBitmap(activity, resource);
						headPath = localPath;
						faceReady = true;
					}

					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable) {
						// On failure headPath keeps its previous value; only the submit block is
						// lifted.
						faceReady = true;
					}
				});
			}

			//Loading Background
			if (!TextUtils.isEmpty(selectedCard.getPhotofile()) && selectedCard.getPhotofile().startsWith("http")) {
				// The background follows the same download-and-save path, gated by photoReady.
				photoReady = false;
				Glide.with(activity).load(selectedCard.getPhotofile())//加载背景
						.asBitmap().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource
							, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
						String localPath = ImageLoader2.saveBitmap(activity, resource);
						backgroundPath = localPath;
						photoReady = true;
					}

					@Override
					public void onLoadFailed(Exception e, Drawable errorDrawable) {
						photoReady = true;
					}
				});
			}

			// Rebuilds mianCardArrays from the picked card and reattaches watchers to the fields.
			// Images are handled only by the downloads above.
			fillCardData(selectedCard);
		}
	}
}
