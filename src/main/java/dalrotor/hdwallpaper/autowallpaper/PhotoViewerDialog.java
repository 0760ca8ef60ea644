/*
 * Shows the photos in a ViewPager inside a dialog and deletes the current one on request. The list
 * is shared with the library: a delete removes the file and its gallery entry, then the listener
 * removes the row, and only then is the pager notified, so it reads the shorter list. When the
 * list becomes empty the dialog closes.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.model.RowPhoto;

/**
 * Pages through the library's photos from the given position. Delete removes the current file
 * and reports its index to the listener, which removes the row from the shared list.
 */
@SuppressLint("ValidFragment")
public class PhotoViewerDialog extends BaseDialogFragment {
    public ArrayList<RowPhoto> photos;
    public int position;
    public IndexListener listener;
    public ViewPager pager;

    /**
     * Constructor for recreation; the fields stay null until onCreateDialog fills them.
     */
    public PhotoViewerDialog() {
    }

    public PhotoViewerDialog(ArrayList<RowPhoto> photos, int position, IndexListener listener) {
        this.photos = photos;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (photos == null) {
            // Recreated through the empty constructor: the library, recreated first, holds the
            // list, and the pager restores its own position.
            PhotoLibraryDialogFragment library = (PhotoLibraryDialogFragment) getParentFragmentManager()
                    .findFragmentByTag(PhotoLibraryDialogFragment.class.getSimpleName());
            // If no fragment is found under that tag, library is null and this line throws.
            photos = library.photos;
            // removePhoto becomes the delete listener, so a delete shrinks the library's own list.
            listener = library::removePhoto;
        }
        Dialog dialog = AppUtils.createDialog(getActivity());
        dialog.setContentView(R.layout.dialog_photo_viewer);
        pager = dialog.findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's object is its ImageView itself, so an identity comparison matches
                // them.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView image = new ImageView(container.getContext());
                AppUtils.loadImage(getActivity(), new File(photos.get(i).path), image, true);
                // The pager requires instantiateItem to add the page view to the container itself.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }

            // Pages are rebuilt after a delete shifts the list.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.setCurrentItem(position);
        dialog.findViewById(R.id.llDelete).setOnClickListener(v -> {
            // Read at click time, because paging moves the current item.
            int index = pager.getCurrentItem();
            AppUtils.deleteFile(new File(photos.get(index).path));
            AppUtils.removeFromGallery(getActivity(), photos.get(index).path);
            // Must run before notifyDataSetChanged, since the listener shrinks the list that
            // getCount reads. Example: with 3 photos, deleting index 1 leaves 2, and the pages are
            // rebuilt from the shorter list.
            listener.onIndexSelected(index);
            pager.getAdapter().notifyDataSetChanged();
            // Deleting the last photo leaves nothing to show, so the dialog closes.
            if (photos.isEmpty()) {
                dismiss();
            }
        });
        return dialog;
    }
}
