/*
 * Wallpaper service that gives each requested engine a ScrollingWallpaperEngine and holds the
 * moving bitmap's position, which that engine sets and advances.
 */
package com.synonix.liedetectormachine;

import android.service.wallpaper.WallpaperService;

public class LiveWallpaperMain extends WallpaperService 
{
    /**
     * Shared by every engine this service creates; each new engine resets them in its constructor.
     */
    int bitmapX;
    int bitmapY;
    
    @Override
    public void onCreate() 
    {
        super.onCreate();
    }

    @Override
    public void onDestroy() 
    {
        super.onDestroy();        
    }

    @Override
    public Engine onCreateEngine() 
    {
        return new ScrollingWallpaperEngine(this);
    }

}
