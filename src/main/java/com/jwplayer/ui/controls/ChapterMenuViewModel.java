/*
 * Backs a chapter menu by exposing, as LiveData, the chapter cue list and current chapter title
 * from chapterMenuData, the fullscreen state and a chapter-title visibility flag. It looks up
 * chapter thumbnails and passes menu opening, closing and chapter seeks to chapterSeeker.
 * a(PlayerConfig) registers it for FULLSCREEN events on fullscreenRouter, a_() removes that
 * registration, and c() then drops the router and thumbnail provider.
 */
package com.jwplayer.ui.controls;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.events.FullscreenEvent;
import com.jwplayer.pub.api.events.listeners.VideoPlayerEvents;
import com.jwplayer.pub.ui.models.VttCue;
import com.jwplayer.pub.ui.viewmodels.ChaptersViewModel;
import com.jwplayer.ui.controls.c;

import java.util.List;

public final class ChapterMenuViewModel extends c implements VideoPlayerEvents.OnFullscreenListener, ChaptersViewModel {
    private com.longtailvideo.jwplayer.f.a.a.r fullscreenRouter;
    private MutableLiveData<Boolean> fullScreenState = new MutableLiveData<>(false);
    /**
     * The chapter title is shown only when two flags agree. a(Boolean) and setUiLayerVisibility
     * each recompute it from their argument and the other flag before delegating to the
     * superclass.
     */
    public MutableLiveData<Boolean> chapterTitleVisible  = new MutableLiveData<>(false);
    private com.jwplayer.ui.a.a.a chapterMenuData;
    private com.jwplayer.f.c thumbnailProvider;
    private final com.jwplayer.c.e chapterSeeker;

    public ChapterMenuViewModel(com.longtailvideo.jwplayer.f.a.a.f baseEventBus, com.longtailvideo.jwplayer.f.a.a.r fullscreenRouter,
                                com.jwplayer.ui.a.a.a chapterMenuData,
                                com.jwplayer.f.c thumbnailProvider,
                                com.jwplayer.c.e chapterSeeker) {
        super(baseEventBus);
        this.fullscreenRouter = fullscreenRouter;
        this.chapterMenuData = chapterMenuData;
        this.thumbnailProvider = thumbnailProvider;
        this.chapterSeeker = chapterSeeker;
    }

    @Override
    public void a(PlayerConfig playerConfig) {
        super.a(playerConfig);
        // Registration follows the superclass setup and is undone in a_(), so the two calls must
        // be paired or this listener stays on the router.
        fullscreenRouter.a(com.longtailvideo.jwplayer.f.a.b.o.FULLSCREEN, this);
    }

    @Override
    public void a_() {
        super.a_();
        fullscreenRouter.b(com.longtailvideo.jwplayer.f.a.b.o.FULLSCREEN, this);
    }

    @Override
    public void c() {
        super.c();

        fullscreenRouter = null;
        thumbnailProvider = null;
    }

    @Override
    public LiveData<Boolean> isFullScreen() {
        return fullScreenState;
    }

    @Override
    public LiveData<String> getCurrentChapterTitle() {
        // The title and the cue list are exposed straight from chapterMenuData, so they update
        // without copying.
        return chapterMenuData.b;
    }

    @Override
    public LiveData<Boolean> isChapterTitleVisible() {
        return chapterTitleVisible;
    }

    @Override
    public LiveData<List<VttCue>> getChapterList() {
        return chapterMenuData.c;
    }

    @Override
    public Bitmap getThumbnailForChapter(VttCue chapter) {
        // Thumbnails are looked up by the cue's start time.
        return thumbnailProvider.a(chapter.getStartTime());
    }

    @Override
    public void showChapterMenu() {
        // The layer is made visible before chapterSeeker.b() runs; hideChapterMenu mirrors this
        // with false and chapterSeeker.a().
        setUiLayerVisibility(true);
        chapterSeeker.b();
    }

    @Override
    public void hideChapterMenu() {
        setUiLayerVisibility(false);
        chapterSeeker.a();
    }

    @Override
    public void seekToChapter(VttCue chapter) {
        chapterSeeker.a((double) chapter.getStartTime());
    }

    @Override
    public boolean isChaptersAvailable() {
        // A null value and an empty list both report that no chapters are available.
        return getChapterList().getValue() != null && !getChapterList().getValue().isEmpty();
    }

    @Override
    public void onFullscreen(FullscreenEvent fullscreenEvent) {
        fullScreenState.setValue(fullscreenEvent.getFullscreen());
    }

    @Override
    public void a(Boolean visible) {
        // An explicit false hides the title; true or null makes it follow the current UI layer
        // value, with null read as false. Example: visible=true while the layer is hidden gives
        // false.
        Boolean uiLayerVisible = isUiLayerVisible().getValue();
        boolean hasState = uiLayerVisible != null ? uiLayerVisible : false;
        if (visible != null ? !visible : false) {
            chapterTitleVisible.setValue(false);
        } else {
            chapterTitleVisible.setValue(hasState);
        }
        super.a(visible);
    }

    @Override
    public void setUiLayerVisibility(Boolean visible) {
        // Mirror of a(Boolean): if c_3 holds false the title is hidden; otherwise (true or null)
        // it follows the requested visibility, with null meaning false. Example: visible=true
        // gives false when c_3 is false and true when c_3 is null.
        boolean visibleState = visible != null ? visible : false;
        Boolean layerState = c_3.getValue();
        if (layerState != null ? !layerState : false) {
            chapterTitleVisible.setValue(false);
        } else {
            chapterTitleVisible.setValue(visibleState);
        }
        super.setUiLayerVisibility(visible);
    }
}
