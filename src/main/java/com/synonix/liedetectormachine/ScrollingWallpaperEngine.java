/*
 * Animates a live wallpaper. Each frame paints the background stretched over the whole canvas,
 * draws a second bitmap at the service's bitmapX and bitmapY, then moves it one pixel right.
 * Frames repeat through a Handler that reposts EngineFrameRunnable every 10 ms while visible is
 * true. onVisibilityChanged starts and stops this loop, and onSurfaceDestroyed ends it.
 */
package com.synonix.liedetectormachine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

class ScrollingWallpaperEngine extends WallpaperService.Engine 
{
    public Bitmap partBitmap;
    public Bitmap backgroundBitmap;
    final LiveWallpaperMain service;
    
    private final Handler handler = new Handler();
    private final Runnable frameRunnable = new EngineFrameRunnable(this);
    private boolean visible = true;
    
    ScrollingWallpaperEngine(LiveWallpaperMain service)
    {
        // Engine is an inner class of WallpaperService and needs its enclosing instance
        service.super();
        this.service = service;
        Resources res = service.getResources();        
         
        this.partBitmap = BitmapFactory.decodeResource(res, R.drawable.wallpaper_part1);
        this.backgroundBitmap = BitmapFactory.decodeResource(res, R.drawable.wallpaper_bg);
        
        // Starts the moving bitmap past the left edge so it slides into view.
        service.bitmapX = -190;
        service.bitmapY = 270;
        
    }
    
    void drawFrame() 
    {
        final SurfaceHolder holder = getSurfaceHolder();
        Canvas c = null;
        try 
        {
            c = holder.lockCanvas();
            // lockCanvas returns null when the surface can't be drawn on. Then nothing is drawn,
            // but the next frame is still scheduled below.
            if (c != null)             
            {
                c.drawColor(Color.BLACK);
                c.drawBitmap(backgroundBitmap, new Rect(0,0,backgroundBitmap.getWidth(), backgroundBitmap.getHeight()), new Rect(0,0,c.getWidth(), c.getHeight()), null);
                c.drawBitmap(partBitmap, service.bitmapX, service.bitmapY, null);
                
                int width = c.getWidth();
                // Wraps once the bitmap is more than 100 px past the right edge. With width 1080,
                // x reaches 1181, is reset to -130, and the increment makes it -129.
                if(service.bitmapX > width + 100)
                	service.bitmapX = -130;
                service.bitmapX = service.bitmapX + 1;
            }
        } 
        finally 
        {
            // Only a canvas that was locked is unlocked, even if drawing threw.
            if (c != null)
                holder.unlockCanvasAndPost(c);
        }
        // Clearing before reposting keeps at most one frame pending, even when drawFrame is also
        // called from onOffsetsChanged.
        handler.removeCallbacks(frameRunnable);
        if (visible)
            handler.postDelayed(frameRunnable, 10);
    }
    
    @Override
    public void onCreate(SurfaceHolder surfaceHolder) 
    {
        super.onCreate(surfaceHolder);
    }
    
    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) 
    {
        super.onSurfaceDestroyed(holder);
        // Clearing visible stops a frame already running from reposting itself.
        visible = false;
        handler.removeCallbacks(frameRunnable);
    }
    
    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) 
    {
        // Draws an extra frame on each offset change, which also moves the bitmap one more pixel.
        drawFrame();
    }   
    
    @Override
    public void onVisibilityChanged(boolean visible) 
    {
        this.visible = visible;
        if (visible) 
        {
            handler.post(frameRunnable);
        } 
        else 
        {
            handler.removeCallbacks(frameRunnable);
        }
    }
}
