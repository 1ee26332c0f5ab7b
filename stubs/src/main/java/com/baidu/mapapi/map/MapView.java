// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map), which Maven Central doesn't
// serve. A plain view with no map tiles: it draws its markers around the centre of the map
// status (a flat projection scaled by the zoom level) and reports a tap as a map click at the
// point under the finger.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, new BaiduMapOptions());
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this, new BaiduMapOptions().mapStatus);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        map = new BaiduMap(this, options.mapStatus);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * onResume and onPause do nothing here, whereas Baidu's MapView resumes and pauses its map
     * rendering on them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
    }

    /** Pixels per degree at the current zoom (256 pixels span the world at zoom 0). */
    private float scale() {
        return (float) (256 * Math.pow(2, map.status.zoom) / 360 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(236, 234, 226));
        LatLng centre = map.status.target;
        float s = scale();
        for (OverlayOptions overlay : map.overlays) {
            if (!(overlay instanceof MarkerOptions) || ((MarkerOptions) overlay).getPosition() == null) {
                continue;
            }
            MarkerOptions marker = (MarkerOptions) overlay;
            float x = getWidth() / 2f + (float) (marker.getPosition().longitude - centre.longitude) * s;
            float y = getHeight() / 2f - (float) (marker.getPosition().latitude - centre.latitude) * s;
            Bitmap icon = marker.getIcon() == null ? null
                    : BitmapFactory.decodeResource(getResources(), marker.getIcon().resourceId);
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every finger lift counts as a click, even after a drag, since this view has no pan or
        // pinch gestures, unlike Baidu's map.
        if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
            LatLng centre = map.status.target;
            float s = scale();
            map.clickListener.onMapClick(new LatLng(centre.latitude - (event.getY() - getHeight() / 2f) / s,
                    centre.longitude + (event.getX() - getWidth() / 2f) / s));
        }
        return true;
    }
}
