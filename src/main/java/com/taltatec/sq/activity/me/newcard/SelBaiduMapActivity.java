/*
 * Lets the user view or pick a point on a Baidu map and share it: returned to the caller, sent as
 * a chat location message to chosen users, copied as text, or opened as driving directions. The
 * shared state is selectedAddress, filled by whichever source answered last: a device fix (only
 * when no address was passed in), a forward geocode of a passed address, or a reverse geocode of a
 * tapped point or POI. onCreate wires the map, geocoder and broadcast receiver and always builds a
 * LocationClient, which onResume starts and onPause stops. markLocation redraws the markers;
 * moveCamera pans only once.
 */
package com.taltatec.sq.activity.me.newcard;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.SelPeopleActivity;
import com.taltatec.sq.utils.AppUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.MyAddress;
import com.hyphenate.easeui.ui.EaseBaseActivity;

public class SelBaiduMapActivity extends EaseBaseActivity implements View.OnClickListener{

    /**
     * Static, so shared by every instance; lastLocation keeps the latest device fix and is cleared
     * in onPause, so directions need a new fix after each resume.
     */
    static MapView mapView = null;
    public LocationReceiver locationListener = new LocationReceiver();
    static BDLocation lastLocation = null;
    /**
     * Set in onCreate and used by BaiduSDKReceiver as the Toast context.
     */
    public static SelBaiduMapActivity instance = null;
    LocationClient locationClient;

    ProgressDialog progressDialog;
    Button sendButton = null;
    /**
     * Holds the "address" extra; while it is empty, each new device fix overwrites
     * selectedAddress, and once set only geocoding and map taps change it.
     */
    String address = "";
    private BaiduMap baiduMap;
    /**
     * Starts at 15, matching the initial zoomTo(15), and is re-read from the map on each tap so
     * the one-time camera move keeps the user's zoom.
     */
    private float zoomLevel = 15.0f;
    private LatLng target;
    final GeoCoder geoCoder = GeoCoder.newInstance();
    /**
     * Shared by the forward geocode from locateAddress and the reverse geocodes issued by map and
     * POI taps.
     */
    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // The null check runs first because the error field is read from the result.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(SelBaiduMapActivity.this, "没有检索到结果", Toast.LENGTH_SHORT)
                        .show();
            } else {
                markLocation(result.getLocation());
                // A forward result supplies only the address text and coordinates; city, district,
                // street and the other detail fields stay as reset() leaves them.
                selectedAddress.reset();
                selectedAddress.address = result.getAddress();
                selectedAddress.latitude = result.getLocation().latitude;
                selectedAddress.longitud = result.getLocation().longitude;
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(SelBaiduMapActivity.this, "没有检索到结果", Toast.LENGTH_SHORT)
                        .show();
            } else {
                selectedAddress.reset();
                selectedAddress.address = result.getAddress();
                // A reverse result may lack a location; the coordinates are then left as reset()
                // leaves them.
                if (result.getLocation() != null) {
                    selectedAddress.latitude = result.getLocation().latitude;
                    selectedAddress.longitud = result.getLocation().longitude;
                }
                if (result.getAddressDetail() != null) {
                    selectedAddress.city = result.getAddressDetail().city;
                    selectedAddress.country = result.getAddressDetail().countryName;
                    selectedAddress.district = result.getAddressDetail().district;
                    selectedAddress.province = result.getAddressDetail().province;
                    selectedAddress.street = result.getAddressDetail().street;
                    selectedAddress.streetNumber = result.getAddressDetail().streetNumber;
                }
            }
        }
    };

    private BaiduSDKReceiver sdkReceiver;
    /**
     * Gates moveCamera so the camera animates only for the first marked point; later taps redraw
     * markers without panning.
     */
    private boolean firstFix = true;
    /**
     * Read from the "type" extra; 0, also the default, hides the bottom panel.
     */
    private int type;
    private View bottomView;
    /**
     * The single selection that every share action reads and that sendLocation returns.
     */
    MyAddress selectedAddress = new MyAddress();

    @Override
    public void onClick(View v) {
        // item04 and item05 also route here but fall through to default.
        switch (v.getId()) {
            case R.id.item01:
                if (lastLocation != null) {
                    // Prefers the installed Baidu Maps app; otherwise opens the web direction page
                    // in a browser.
                    if (AppUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
                        Intent intent = new Intent();
                        // Origin is the device fix and destination is the selection, e.g. fix
                        // 39.9,116.4 and selection 31.2,121.5 give
                        // origin=39.9,116.4&destination=31.2,121.5.
                        intent.setData(Uri.parse("baidumap://map/direction?region="
                                + "beijing&origin=" + lastLocation.getLatitude() + "," + lastLocation.getLongitude() + "" +
                                "&destination="+selectedAddress.latitude+","+selectedAddress.longitud+"&mode=driving"));
                        startActivity(intent);
                    }else{
                        // The web form also carries both addresses as names and uses the
                        // selection's city as the region.
                        Uri uri = Uri.parse("http://api.map.baidu.com/direction?origin=latlng:"+ lastLocation.getLatitude() + "," +
                                lastLocation.getLongitude() +"|name:"+ lastLocation.getAddress() +"&destination=latlng:"+
                                selectedAddress.latitude+","+selectedAddress.longitud+"|name:"+ selectedAddress.address +"&mode=driving&region="+ selectedAddress.city +"&output=html&src=示例应用");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    }
                }else{
                    ToastUtils.showToastCentered(this,"无法定位到您的位置");
                }

                break;
            case R.id.item02:
                // Request code 0 here is the one onActivityResult matches.
                if(selectedAddress.isFinish()) {
                    Intent intent = new Intent(this, SelPeopleActivity.class);
                    startActivityForResult(intent, 0);
                }else{
                    ToastUtils.showToastCentered(this,"没有有效地址");
                }
                break;
            case R.id.item03:
                if(selectedAddress.isFinish()) {
                    // Copies only the address text, not the coordinates.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(selectedAddress.address);
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                }else{
                    ToastUtils.showToastCentered(this,"没有有效地址");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker sends nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (data != null) {
                        String[] userNames = data.getStringArrayExtra("list");
                        // Sends one location message per chosen user name, all built from the same
                        // selection; the toast is shown once after the loop.
                        for (String str : userNames) {
                            sendLocationMessage(selectedAddress.latitude, selectedAddress.longitud, selectedAddress.address, str);
                        }
                        ToastUtils.showToastCentered(this, "发送成功");
                    }
                    break;

                default:
                    break;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.sel_activity_baidumap);
        mapView = (MapView) findViewById(R.id.bmapView);
        sendButton = (Button) findViewById(R.id.btn_location_send);

        Intent intent = getIntent();
        // Missing extras default to 0, so a plain launch hides the bottom panel.
        type = intent.getIntExtra("type", 0);
        bottomView = findViewById(R.id.bottom);
        if(type == 0) {
            bottomView.setVisibility(View.GONE);
        }else{
            bottomView.setVisibility(View.VISIBLE);
        }
        // Defaults to 0, and locateAddress treats 0,0 as "no coordinates given".
        double latitude = intent.getDoubleExtra("latitude", 0);
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap = mapView.getMap();
        // Map and POI taps both mark the point at once and then reverse geocode it to fill
        // selectedAddress asynchronously.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Captured before markLocation so moveCamera zooms to the user's current level.
                zoomLevel = baiduMap.getMapStatus().zoom;
                markLocation(latLng);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                if(mapPoi!=null){
                    zoomLevel = baiduMap.getMapStatus().zoom;
                    markLocation(mapPoi.getPosition());
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapPoi.getPosition()));
                }
                // Returns true for every POI tap, including a null one.
                return true;
            }
        });
        // Registered before locateAddress can issue a forward geocode further down.
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
        // Sets the initial zoom to 15, matching zoomLevel's starting value.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15);
        baiduMap.setMapStatus(msu);
        enableLongClick();
        // Any one of the three extras is enough to take this branch.
        if(intent.hasExtra("latitude")||intent.hasExtra("longitude")||intent.hasExtra("address")){
            double longitude = intent.getDoubleExtra("longitude", 0);
            String cityName = intent.getStringExtra("cityName");
            address = intent.getStringExtra("address");
            // With no address text this acts like a plain launch: the device fix fills the
            // selection and centres the map.
            if(TextUtils.isEmpty(address)) {
                baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
                startLocating();
            }else{
                // The passed place is shown first; locating still starts so the fix marker and
                // directions origin exist, but fixes will not overwrite the selection because
                // address is non-empty.
                locateAddress(latitude, longitude, address);
                if(!TextUtils.isEmpty(address)) {
                    baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
                    startLocating();
                }
            }
        }else{
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
            startLocating();
        }
        // The receiver is unregistered in onDestroy, pairing with this registration.
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new BaiduSDKReceiver();
        registerReceiver(sdkReceiver, iFilter);

        findViewById(R.id.item01).setOnClickListener(this);
        findViewById(R.id.item02).setOnClickListener(this);
        findViewById(R.id.item03).setOnClickListener(this);
        findViewById(R.id.item04).setOnClickListener(this);
        findViewById(R.id.item05).setOnClickListener(this);
    }

    /**
     * Decides whether device fixes may overwrite selectedAddress.
     */
    private boolean isAddressEmpty() {
        return TextUtils.isEmpty(address);
    }

    private void locateAddress(double latitude, double longitude, String address) {
        // Both coordinates exactly 0 count as missing: lat 0, lon 0 with an address sends a
        // geocode with city "*", while lat 31.2 marks the point directly. The query reads
        // this.address, which onCreate sets to the same value as the argument.
        if(address != null && latitude==0&&longitude==0) {
            GeoCodeOption option = new GeoCodeOption();
            option.city("*");
            option.address(this.address);
            geoCoder.geocode(option);
        }else{
            markLocation(new LatLng(latitude,longitude));
        }
    }

    /**
     * Clears every overlay, then redraws the fix marker (if any) and the target marker, so only
     * these two remain.
     */
    private void markLocation(LatLng llA) {
        baiduMap.clear();
        target = llA;
        if (lastLocation != null) {
            // Uses the raw fix coordinates, whereas LocationReceiver draws its marker at the
            // converted ones.
            LatLng llB = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            OverlayOptions ooB = new MarkerOptions().position(llB).icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka));
            baiduMap.addOverlay(ooB);
        }
        LatLng llC = new LatLng(llA.latitude,llA.longitude);
        OverlayOptions ooC = new MarkerOptions().position(llC).icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_markb));
        baiduMap.addOverlay(ooC);
        moveCamera(llA);
    }

    private void moveCamera(LatLng mAtLng) {
        // The firstFix flag makes this a one-shot move.
        if (mAtLng != null && firstFix && baiduMap != null) {
                firstFix = false;
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLngZoom(mAtLng, zoomLevel);
                baiduMap.animateMapStatus(u);
        }
    }

    /**
     * Builds and configures the client without starting it; onResume, which runs after onCreate,
     * starts it.
     */
    private void startLocating() {
        final String locatingMessage = getResources().getString(R.string.Making_sure_your_location);
        progressDialog = new ProgressDialog(this);
        // Touches outside are ignored, so only a back press cancels, and cancelling finishes the
        // activity.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(locatingMessage);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                Log.d("map", "cancel retrieve location");
                finish();
            }
        }

        );
        progressDialog.show();
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Fixes arrive in gcj02; LocationReceiver converts them from COMMON before drawing.
        option.setCoorType("gcj02");
        // Requests a fix every 30 s (30*1000 ms) while the client runs.
        option.setScanSpan(30*1000);
        option.setAddrType("all");
        locationClient.setLocOption(option);
    }

    @Override
    protected void onPause() {
        // Stops updates while hidden; the next fix after resume repopulates lastLocation.
        mapView.onPause();
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onPause();
        // Cleared after pausing, so the same-location check in LocationReceiver treats the first
        // fix after resume as new.
        lastLocation = null;
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        if (locationClient != null) {
            locationClient.start();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the client, then destroys the map, then removes the receiver registered in
        // onCreate.
        if (locationClient != null) {
            locationClient.stop();
        }
        mapView.onDestroy();
        unregisterReceiver(sdkReceiver);
        super.onDestroy();
    }

    private void enableLongClick() {
        mapView.setLongClickable(true);
    }

    /**
     * Receives periodic fixes from the LocationClient built in startLocating.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            if (location != null) {
                Log.d("map", "On location change received:" + location);
                Log.d("map", "addr:" + location.getAddrStr());

                // Dismissed on every fix; only the first has a visible effect.
                if(progressDialog!= null){
                    progressDialog.dismiss();
                }

                // Exact equality of both coordinates skips redrawing when the device has not
                // moved.
                if (lastLocation != null
                        && lastLocation.getLatitude() == location.getLatitude()
                        && lastLocation.getLongitude() == location.getLongitude()) {
                    Log.d("map", "same location, skip refresh");
                } else {
                    lastLocation = location;
                    Log.e("GG","lastLocation--------reset");
                    LatLng llB = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    CoordinateConverter converter = new CoordinateConverter();
                    converter.coord(llB);
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    LatLng convertLatLng = converter.convert();
                    OverlayOptions ooB = new MarkerOptions().position(convertLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ease_icon_marka)).zIndex(4).draggable(true);

                    // Added without clearing, so each distinct fix adds another marker until
                    // markLocation next clears the map.
                    baiduMap.addOverlay(ooB);

                    // Only when the activity was opened without an address does the fix become the
                    // selection and recentre the camera.
                    if(isAddressEmpty()) {
                        selectedAddress.reset();
                        selectedAddress.city = lastLocation.getAddress().city;
                        selectedAddress.country = lastLocation.getAddress().country;
                        selectedAddress.address = lastLocation.getAddress().address;
                        selectedAddress.district = lastLocation.getAddress().district;
                        selectedAddress.province = lastLocation.getAddress().province;
                        selectedAddress.street = lastLocation.getAddress().street;
                        selectedAddress.streetNumber = lastLocation.getAddress().streetNumber;
                        // The selection keeps the raw gcj02 coordinates, while the marker and
                        // camera use the converted point.
                        selectedAddress.latitude = lastLocation.getLatitude();
                        selectedAddress.longitud = lastLocation.getLongitude();
                        MapStatusUpdate u = MapStatusUpdateFactory
                                .newLatLngZoom(convertLatLng, zoomLevel);
                        baiduMap.animateMapStatus(u);
                    }
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String connectWifiBssid, int hotSpotState) {

        }
    }

    /**
     * Shows a toast for the two SDK error actions registered in onCreate; other actions are
     * ignored.
     */
    public class BaiduSDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Loaded on every broadcast but shown only for the network error action.
            String s = getResources().getString(R.string.Network_error);
            if (action.equals("permission check error")) {
                String permissionHint = getResources().getString(R.string.please_check);
                Toast.makeText(instance, permissionHint, Toast.LENGTH_SHORT).show();
            } else if (action.equals("network error")) {
                Toast.makeText(instance, s, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void back(View view) {
        finish();
    }

    /**
     * Returns the selection to the caller under "address" by reusing the launch intent as the
     * result.
     */
    public void sendLocation(View view) {
        if(selectedAddress.isFinish()) {
            Intent intent = getIntent();
            intent.putExtra("address", selectedAddress);
            setResult(RESULT_OK, intent);
            finish();
            // Applied after finish() so the closing animation replaces the default one.
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }else{
            Toast.makeText(this, "没有有效地址", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds one location message for the given user name and hands it to the chat manager.
     */
    protected void sendLocationMessage(double latitude, double longitude,String address,String toChatUserName) {
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, address, toChatUserName);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

}
