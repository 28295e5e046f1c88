/*
 * Wraps the wallpaper engine as a Runnable so its Handler can post and repost frame drawing.
 */
package com.synonix.liedetectormachine;

class EngineFrameRunnable implements Runnable 
{
    final ScrollingWallpaperEngine engine;
    
    EngineFrameRunnable(ScrollingWallpaperEngine engine)
    {
        this.engine = engine;
    }
    
    @Override
    public void run() 
    {
        engine.drawFrame();
    }

}
