/*
 * Shows a dialog that lists the image files in the WallpaperChanger folder of external storage in
 * a three-column staggered grid. The header menu toggles file-size display and can delete every
 * photo. A tap opens PhotoViewerDialog, and a long press offers open and delete. One photos list
 * is shared by the adapter and the viewer. Each deletion removes the file, its gallery entry and
 * the list row, then refreshes the adapter and tells the host activity.
 */
package dalrotor.hdwallpaper.autowallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.File;
import java.util.ArrayList;

import dalrotor.hdwallpaper.autowallpaper.activity.WallpaperActivity;
import dalrotor.hdwallpaper.autowallpaper.model.RowPhoto;

@SuppressLint("ValidFragment")
public class PhotoLibraryDialogFragment extends BaseDialogFragment implements PhotoAdapter.Callback {

    public interface Listener {
        void refreshImages();
    }

    public Dialog dialog;
    public ImageView emptyView;
    public PhotoAdapter adapter;
    public Activity activity;
    /**
     * Although typed as Listener, removePhoto, deleteAllPhotos and deletePhoto cast it to
     * WallpaperActivity, so the host must be that class.
     */
    public Listener listener;

    public RecyclerView recyclerView;
    /**
     * Built in onCreateDialog only when the folder has files, and null otherwise. The same list
     * object is handed to the adapter and the viewer, so removals here change what both show.
     */
    public ArrayList<RowPhoto> photos;

    @SuppressLint("ValidFragment")
    public PhotoLibraryDialogFragment() {
    }

    /**
     * Sets activity and listener directly. The empty constructor relies on onAttach instead.
     */
    @SuppressLint("ValidFragment")
    public PhotoLibraryDialogFragment(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Recreated through the empty constructor, the dialog serves the activity it is attached to.
        if (this.activity == null) {
            this.activity = activity;
            this.listener = (Listener) activity;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_photo_library);

        dialog.show();

        View header = dialog.findViewById(R.id.header);
        ImageView backButton = dialog.findViewById(R.id.ivLeft);
        ImageView moreButton = dialog.findViewById(R.id.ivRight);
        int titleId = R.string.library;
        int headerBackground = R.color.colorPrimary;
        header.setBackgroundColor(this.activity.getResources().getColor(headerBackground));

        backButton.setImageResource(R.drawable.ic_small_back);
        backButton.setOnClickListener(v -> {
            AppUtils.trackClick(v);
            dismiss();
        });
        moreButton.setImageResource(R.drawable.ic_small_more);
        moreButton.setOnClickListener(v -> {
            AppUtils.trackClick(v);

            OptionsDialogBuilder option = new OptionsDialogBuilder(PhotoLibraryDialogFragment.this.activity);
            option.addOption(PreferenceStore.isPhotoSizeShown(PhotoLibraryDialogFragment.this.activity) ? PhotoLibraryDialogFragment.this.getString(R.string.photoSizeHide) : PhotoLibraryDialogFragment.this.getString(R.string.photoSizeShow), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    togglePhotoSize(view);
                }
            });
            // Delete-all is offered only when there is at least one photo in the list.
            option.addConditionalOption(PhotoLibraryDialogFragment.this.getString(R.string.deleteAllPhoto), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OptionsDialogBuilder optionBuilder = new OptionsDialogBuilder(PhotoLibraryDialogFragment.this.activity);
                    optionBuilder.setMessage(PhotoLibraryDialogFragment.this.getString(R.string.confirmDeleteFileAll));
                    optionBuilder.setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteAllPhotos(view);
                        }
                    });
                    optionBuilder.show();
                }
            }, photos != null && photos.size() > 0);

            option.show();
        });

        TextView titleView = dialog.findViewById(R.id.tvTitle);
        titleView.setText(getString(titleId));
        recyclerView = dialog.findViewById(R.id.gv);
        emptyView = dialog.findViewById(R.id.ivEmpty);

        String address = Environment.getExternalStorageDirectory() + "/WallpaperChanger";
        File directory = new File(address);

        File[] files = directory.listFiles();

        // listFiles returns null when the folder is missing or unreadable. In that case, or when
        // the folder is empty, no list or adapter is built and both views keep their layout
        // visibility.
        if (files != null && files.length > 0) {
            photos = new ArrayList<>();
            for (File file : files) {
                if (!file.isDirectory()) {
                    // The match is case-sensitive, so "photo.JPG" is skipped.
                    if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg")
                            || file.getName().endsWith(".jpeg") || file.getName().endsWith(".gif")
                            || file.getName().endsWith(".bmp") || file.getName().endsWith(".webp")) {
                        // Inserting at index 0 reverses the listFiles order. Each row stores the
                        // path, the formatted size and the current show-size preference.
                        photos.add(0, new RowPhoto(file.getPath(), StorageConstants.formatFileSize(new File(file.getPath())), PreferenceStore.isPhotoSizeShown(activity)));
                    }
                }
            }

            int width = (getActivity().getResources().getDisplayMetrics().widthPixels - AppUtils.dp(getActivity(), 8)) / 3;
            adapter = new PhotoAdapter(activity, this, photos);

            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            // A folder holding only non-image files leaves the adapter empty, so the empty image
            // is shown instead of the grid.
            if (adapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }

        return dialog;
    }

    /**
     * The viewer opens only when AppUtils.canShowFragment allows a dialog with this tag. It gets the same
     * list, so its positions match photos.
     */
    public final void openPhoto(int position) {
        if (AppUtils.canShowFragment(getParentFragmentManager(), PhotoViewerDialog.class.getSimpleName())) {
            new PhotoViewerDialog(photos, position, this::removePhoto).show(getParentFragmentManager(), PhotoViewerDialog.class.getSimpleName());
        }
    }

    /**
     * Callback from the viewer. It removes the row from the shared list only and does not touch
     * the file, then asks the activity to reload.
     */
    public void removePhoto(int position) {
        photos.remove(position);
        adapter.notifyDataSetChanged();
        ((WallpaperActivity) listener).loadImages();
    }

    public void togglePhotoSize(View ignored) {
        // Flips the "showPhotoSize" preference, then copies the new value into every row so the
        // adapter redraws with or without sizes.
        AppUtils.saveBoolean(activity, "showPhotoSize", !PreferenceStore.isPhotoSizeShown(activity));

        // No list was built when the folder is missing or empty
        if (photos == null) {
            return;
        }

        for (int i = 0; i < photos.size(); i++) {
            photos.get(i).isDisplaySize = PreferenceStore.isPhotoSizeShown(activity);
        }

        adapter.notifyDataSetChanged();
    }

    public void deleteAllPhotos(View ignored) {
        // Each path is deleted from disk and from the gallery before the list is cleared, so the
        // indices stay valid during the loop.
        for (int i = 0; i < photos.size(); i++) {
            AppUtils.deleteFile(new File(photos.get(i).path));
            AppUtils.removeFromGallery(activity, photos.get(i).path);
        }

        // Empties the shared list that the adapter displays.
        photos.removeAll(photos);
        adapter.notifyDataSetChanged();
        ((WallpaperActivity) listener).refreshImages();
    }

    public void deletePhoto(int position, View ignored) {
        // The path is read for both removals before the row is removed from the list.
        AppUtils.deleteFile(new File(photos.get(position).path));
        AppUtils.removeFromGallery(activity, photos.get(position).path);
        photos.remove(position);
        adapter.notifyDataSetChanged();
        ((WallpaperActivity) listener).refreshImages();
    }

    public void onItemClick(View ignored, int position) {
        openPhoto(position);
    }

    public void onItemLongClick(View ignored, int position) {
        // Long-press menu. Open goes to the viewer, while delete first asks for confirmation
        // before deletePhoto runs.
        OptionsDialogBuilder optionsDialogBuilder = new OptionsDialogBuilder(activity);
        optionsDialogBuilder.addOption(getString(R.string.open), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPhoto(position);
            }
        });
        optionsDialogBuilder.addOption(getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OptionsDialogBuilder optionbuilder = new OptionsDialogBuilder(activity);
                optionbuilder.setMessage(activity.getString(R.string.areYouSureDeleteItem));
                optionbuilder.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deletePhoto(position, view);
                    }
                });
                optionbuilder.show();
            }
        });

        optionsDialogBuilder.show();
    }
}
