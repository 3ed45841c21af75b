/*
 * Shows the image files in G.APP_FOLDER as a horizontal gallery in a DiscreteScrollView and tints
 * each item's overlay by its distance from the centre while scrolling. listMyComics builds the
 * screen for each new view: it loads the folder through getSavedImagesAndSetInAdapter, adds the
 * scroll and item-change listeners, and wires the share, delete and back controls. The item-change
 * listener keeps visiPos on the centred item, and share and delete act on listData at that index.
 * The folder is re-read after a delete and in onResume when DisplayImage.refresh is set; bus event
 * type 3 or tapping llBacker returns to the start fragment.
 */
package com.app.fragments;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.activity.DisplayImage;
import com.app.adapter.LACallback;
import com.app.core.util.BusEvent;
import com.app.core.util.G;
import com.app.core.util.LogEx;
import com.app.rum.R;
import com.app.yarolegovich.gallery.GalleryAdapter;
import com.app.yarolegovich.gallery.Image;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import trikita.log.Log;

public class MyComics extends BaseFragment {


    DiscreteScrollView comicList;

    public ArgbEvaluator evaluator;
    /**
     * Colours read from resources in listMyComics: currentOverlayColor for the centred item,
     * overlayColor for all the others.
     */
    public int overlayColor, currentOverlayColor;
    /**
     * Adapter position of the centred item, set by the item-change listener; the share and delete
     * buttons read listData at this index.
     */
    int visiPos = 0;
    /**
     * Backs the adapter; it is cleared and refilled in place on each reload rather than replaced.
     */
    List<Image> listData = new ArrayList<Image>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.frag_my_comics, null);

        listMyComics(v);

        return v;
    }


    /**
     * Rebuilds listData from the files directly inside G.APP_FOLDER and sets a new GalleryAdapter,
     * so the gallery is redrawn from scratch. If the folder can't be listed, listFiles returns
     * null, the resulting exception is caught and logged, and the adapter is still set with
     * whatever was added, an empty list in that case.
     */
    public void getSavedImagesAndSetInAdapter() {
        try {
            listData.clear();
            String path = G.APP_FOLDER;
            File directory = new File(path);
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                Image image = new Image(files[i].getAbsolutePath());
                listData.add(image);
                Log.d("Files", "FileName:" + files[i].getAbsolutePath());
            }


        } catch (Exception e) {
            LogEx.print(e);
        }

        comicList.setAdapter(new GalleryAdapter(listData, new LACallback() {
            @Override
            public void laCallback(Object object) {

                // The adapter passes the tapped item's position; its path reaches DisplayImage
                // through static fields before the activity starts.
                int pos = (int) object;
                DisplayImage.showAd = false;
                DisplayImage.imageUrl = listData.get(pos).path;
                Intent t = new Intent(mainActivityThis, DisplayImage.class);
                startActivity(t);
            }
        }));
    }

    private void listMyComics(View v) {
        evaluator = new ArgbEvaluator();
        currentOverlayColor = ContextCompat.getColor(mainActivityThis, R.color.galleryCurrentItemOverlay);
        overlayColor = ContextCompat.getColor(mainActivityThis, R.color.galleryItemOverlay);


        comicList = (DiscreteScrollView) v.findViewById(R.id.item_picker);
        getSavedImagesAndSetInAdapter();

        comicList.addScrollListener(new DiscreteScrollView.ScrollListener<GalleryAdapter.ViewHolder>() {
            @Override
            public void onScroll(float scrollPosition, @NonNull GalleryAdapter.ViewHolder currentHolder, @NonNull GalleryAdapter.ViewHolder newCurrent) {
                // The absolute value makes both scroll directions behave alike: at scrollPosition
                // -0.4 the leaving item's overlay is 40% of the way from currentOverlayColor to
                // overlayColor, and the arriving item's is 40% of the way back.
                float position = Math.abs(scrollPosition);
                currentHolder.setOverlayColor(interpolate(position, currentOverlayColor, overlayColor));
                newCurrent.setOverlayColor(interpolate(position, overlayColor, currentOverlayColor));
            }
        });

        comicList.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<GalleryAdapter.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable GalleryAdapter.ViewHolder viewHolder, int adapterPosition) {
                // The holder can be null when the new current item is not laid out, but visiPos is
                // still updated.
                if (viewHolder != null) {
                    viewHolder.setOverlayColor(currentOverlayColor);
                }

                visiPos = adapterPosition;
            }
        });


        if (listData.size() >= 1) {
            comicList.scrollToPosition(0);
        }


        FloatingActionButton fabShare = (FloatingActionButton) v.findViewById(R.id.fab_share);
        fabShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays empty when there is no item at visiPos, such as when the list is empty, so
                // the length check below shows the toast instead of sharing.
                String imagePath = "";
                try {
                    imagePath = listData.get(visiPos).path;
                } catch (Exception e) {
                }
                if (imagePath.length() > 1) {
                    app.shareFileWithText(imagePath);
                } else
                    toast("Nothing to share");
            }
        });


        FloatingActionButton fabDelete = (FloatingActionButton) v.findViewById(R.id.fab_del);
        fabDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Deletes the centred item's file; the folder is then re-read even if the
                    // delete failed, so the gallery matches what is on disk.
                    new File(listData.get(visiPos).path).delete();
                } catch (Exception e) {
                    LogEx.print(e);
                }
                getSavedImagesAndSetInAdapter();
            }
        });


        LinearLayout llBacker = (LinearLayout) v.findViewById(R.id.llBacker);
        llBacker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        app.matEffecter(llBacker);
    }

    @Override
    public void onBusEvent(BusEvent event) {
        super.onBusEvent(event);
        if (event.EventType == 3) {
            goBack();
        }
    }

    private void goBack() {
        app.showFragment(Fragments.start);
    }

    /**
     * Blends two ARGB colours per channel: fraction 0 gives startValue, 1 gives endValue, 0.5 the
     * midpoint of each channel.
     */
    private int interpolate(float fraction, int startValue, int endValue) {
        return (Integer) evaluator.evaluate(fraction, startValue, endValue);
    }

    @Override
    protected void onFragAttached() {
        super.onFragAttached();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one set causes exactly one reload on the next
        // resume.
        if (DisplayImage.refresh == true) {
            DisplayImage.refresh = false;
            getSavedImagesAndSetInAdapter();
            log("adapter refreshed");
        }
    }

    @Override
    protected void onFragDettached() {
        super.onFragDettached();
    }

    public static MyComics newInstance() {
        return new MyComics();
    }
}
