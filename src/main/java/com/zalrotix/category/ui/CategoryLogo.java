/*
 * Lets the user replace a category's picture. It shows the current image, picks a new one from the
 * gallery, crops it to a square in app storage, uploads it and saves the download link on the
 * category. The steps chain through callbacks: the pick result starts the crop, the crop result
 * starts the upload, and upload success asks for the download URL. That answer saves the link and
 * closes the screen. A failed upload or link request brings back the choose button with a retry
 * message.
 */
package com.zalrotix.category.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalrotix.R;
import com.zalrotix.category.db.Db_CategorySave;
import com.zalrotix.utils.fire.FStorage;
import com.zalrotix.utils.image.GalleryReader;
import com.zalrotix.utils.uiutils.PicassoSetter;
import com.zalrotix.utils.xtra.Permissions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;
import com.peasx.app.droidglobal.http.connect.NetRequest;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CategoryLogo extends Fragment implements OnSuccessListener<UploadTask.TaskSnapshot>, OnFailureListener {

    private static int REQ_GALLERY;
    String catId, catImageLink;
    View root;
    ImageView imageView;
    ProgressBar progress;
    TextView l_message;
    LinearLayout layout_btn;
    Button btnChoose;
    String destinationFile, file_name;
    GalleryReader reader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is inflated and set up only once, so coming back to this fragment keeps the
        // same widgets and state instead of running init again.
        if (root == null) {

            root = inflater.inflate(R.layout.post_image, container, false);
            init();
        }

        return root;

    }

    private void init() {

        // Expects the arguments catId and catImageLink. catId names both the local crop file and
        // the document the new link is saved to.
        catId = getArguments().getString("catId");
        catImageLink = getArguments().getString("catImageLink");


        imageView = root.findViewById(R.id.image_preview);
        progress = root.findViewById(R.id.progress);
        progress.setVisibility(View.INVISIBLE);
        l_message = root.findViewById(R.id.l_message);
        l_message.setVisibility(View.INVISIBLE);
        btnChoose = root.findViewById(R.id.btn_save);

        layout_btn = root.findViewById(R.id.layout_btn);

        reader = new GalleryReader(getActivity());


        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
            }
        });


        // For example, catId abc gives files-dir/abc.png; this one path is both the crop output
        // and the upload source.
        file_name = catId + ".png";
        destinationFile = getActivity().getFilesDir() + "/" + file_name;

        PicassoSetter.set(getActivity(), catImageLink, R.drawable.ic_category, imageView);


    }

    private void openGallery() {

        // When Permissions.storagePermission returns false, nothing opens and the user has to tap
        // again.
        if (!Permissions.storagePermission(getActivity(), 1)) {
            return;
        }


        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, REQ_GALLERY);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_GALLERY) {

            if (resultCode != Activity.RESULT_OK) {
                return;
            }

            reader.loadImage(data);

            Uri source = reader.getImageUri();
            Uri destination = Uri.fromFile(new File(destinationFile));

            // Crops to a 1:1 ratio of at most 300 by 300 pixels and writes the result to
            // destinationFile. The crop result comes back to this fragment under
            // UCrop.REQUEST_CROP.
            UCrop.of(source, destination)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(300, 300)
                    .start(getContext(), this, UCrop.REQUEST_CROP);


        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {

            reader.setImage(destinationFile);
            imageView.setImageBitmap(reader.getBitmap());
            uploadImage();

        } else {

            Log.d(NetRequest.TAG, "Error in loading/cropping image");

        }
    }

    private void uploadImage() {

        // Hides the choose button during the upload so a second upload cannot start; onFailure
        // shows it again.
        btnChoose.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        l_message.setVisibility(View.VISIBLE);
        l_message.setText("Processing image...");

        FStorage storage = new FStorage();
        storage.uploadCatImage(destinationFile, this, this);

    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

        // The download URL comes from a second request made on the uploaded file's reference.
        Task<Uri> res = taskSnapshot.getMetadata().getReference().getDownloadUrl();
        res.addOnCompleteListener(new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(@NonNull Task<Uri> task) {

                // A failed link request ends like a failed upload.
                if (!task.isSuccessful()) {
                    CategoryLogo.this.onFailure(task.getException());
                    return;
                }
                String downloadUrl = task.getResult().toString();

                // The link is saved to the category's imageLink field, and the screen closed, only
                // once the link is known.
                Db_CategorySave saver= new Db_CategorySave();
                saver.updateImageLink(catId, downloadUrl);
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });


        // Removes the local crop as soon as the upload succeeds, while the link request may still
        // be pending.
        deleteLocalFile();

    }

    @Override
    public void onFailure(@NonNull Exception e) {

        // The message stays visible with the retry text; choosing an image again restarts the
        // whole flow.
        btnChoose.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        l_message.setText("Processing failed. Retry");


    }

    private void deleteLocalFile() {

        // Deletes only when the path is an existing regular file; a missing file is ignored.
        File file = new File(destinationFile);
        if (file.isFile()) {
            if (file.exists()) {
                file.delete();
            }
        }
    }


}
