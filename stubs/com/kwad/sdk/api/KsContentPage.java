// Stand-in for the KuaiShou SDK's content page (not served): a feed of short videos in a fragment; on screen it
// reports the page entered and its video played to the end.
package com.kwad.sdk.api;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class KsContentPage {
    private final long posId;
    private final ContentFragment fragment = new ContentFragment();
    private PageListener pageListener;
    private VideoListener videoListener;

    KsContentPage(long posId) {
        this.posId = posId;
        fragment.page = this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public static class ContentItem {
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayCompleted(ContentItem item);
    }

    public static class ContentFragment extends Fragment {
        private KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setText("content " + page.posId);
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            ContentItem item = new ContentItem();
            page.pageListener.onPageEnter(item);
            // Completion is told at once on resume with no video played; the KuaiShou SDK tells it
            // only when a video really finishes.
            page.videoListener.onVideoPlayCompleted(item);
        }
    }
}
