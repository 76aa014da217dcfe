/*
 * Lets the user replace the current author's picture. The author is read from the activity-wide
 * AppObserver. A gallery pick is cropped by UCrop to a square of at most 400 by 400 into an
 * app-private file named after the author id. FStorage uploads that file, and the download URL is
 * then saved to the author document and pushed back to the observer before the fragment pops
 * itself off the back stack. Control runs openGallery, onActivityResult for the pick,
 * onActivityResult for the crop, uploadImage, then onSuccess or onFailure.
 */
package com.zalrotix.authors.ui;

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
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.authors.db.Db_AuthorSave;
import com.zalrotix.utils.fire.FStorage;
import com.zalrotix.utils.image.GalleryReader;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Authors;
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

public class AuthorImage extends Fragment implements OnSuccessListener<UploadTask.TaskSnapshot>, OnFailureListener {

    View root;

    ImageView imageView;
    Button btnChoose;
    ProgressBar progress;
    TextView l_message;
    GalleryReader reader;
    LinearLayout layout_btn;

    Authors author;
    AppObserver observer;
    String destinationFile;
    String file_name;

    private static int REQ_GALLERY;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept, so init runs once per fragment instance and state survives a
        // return from the back stack.
        if (root == null) {
            root = inflater.inflate(R.layout.post_image, container, false);
            init();
        }

        return root;
    }

    private void init() {

        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        // The observer must already hold an author when this fragment opens, since its id names
        // the cropped file below.
        author = observer.getAuthor().getValue();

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
            public void onClick(View v) {
                openGallery();
            }
        });

        // For an author id of abc, the crop is written to abc.png in the app's files directory,
        // and each new crop overwrites it.
        file_name = author.getId() + ".png";
        destinationFile = getActivity().getFilesDir() + "/" + file_name;

        PicassoSetter.set(getActivity(), author.getImageLink(), R.drawable.ic_category, imageView);

    }

    private void openGallery() {
        if (!Permissions.storagePermission(getActivity(), 1)) return;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQ_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQ_GALLERY is never assigned, so it keeps the int default 0; the crop result carries
        // UCrop.REQUEST_CROP and falls through to the check below.
        if (requestCode == REQ_GALLERY) {
            if (resultCode != Activity.RESULT_OK) return;

            // crop the picked image to a square before uploading
            reader.loadImage(data);
            Uri destinationUri = Uri.fromFile(new File(destinationFile));
            // Passing this fragment routes the crop result back into this same onActivityResult.
            UCrop.of(reader.getImageUri(), destinationUri)
                    .withAspectRatio(1, 1)
                    .withMaxResultSize(400, 400)
                    .start(getContext(), this, UCrop.REQUEST_CROP);
            // Returning here stops the gallery result from reaching the crop branch below.
            return;
        }

        // A cancelled crop or any other request is only logged, and the button stays available.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            reader.setImage(destinationFile);
            imageView.setImageBitmap(reader.getBitmap());
            uploadImage();

        } else {
            Log.d(NetRequest.TAG, "Error in loading/cropping image");
        }

    }

    private void uploadImage() {
        // Hiding the button blocks a second upload while this one runs; onFailure shows it again.
        btnChoose.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        l_message.setVisibility(View.VISIBLE);
        l_message.setText("Processing image...");

        FStorage storage = new FStorage();
        storage.uploadAuthImage(destinationFile, this, this);
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

        // The upload snapshot carries only metadata, so a second asynchronous call is needed to
        // get the public URL.
        taskSnapshot.getMetadata().getReference().getDownloadUrl()
                .addOnCompleteListener(
                        new OnCompleteListener<Uri>() {
                            @Override
                            public void onComplete(@NonNull Task<Uri> task) {
                                // failures are handled by the failure listener
                                if (!task.isSuccessful()) return;
                                String img_url = task.getResult().toString();
                                Log.d("IMAGE", img_url);
                                author.setImageLink(img_url);

                                Db_AuthorSave save = new Db_AuthorSave();
                                // This also stamps updateOn, which moves the author to the top of
                                // the authors list.
                                save.updateImageLink(author);

                                PicassoSetter.reset(getActivity(), img_url, R.drawable.ic_member_default, imageView);
                                // Publishing through the observer lets other screens sharing the
                                // activity see the new link before this fragment is popped.
                                observer.getAuthor().setValue(author);
                                getActivity().getSupportFragmentManager().popBackStack();

                            }
                        }
                )
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.d("IMAGE", e.toString());
                                AuthorImage.this.onFailure(e);
                            }
                        }
                );

        // Deletion runs right after the URL request is issued, not after it completes; the file
        // has already been uploaded.
        deleteLocalFile();

    }

    /**
     * Both an upload failure and a failed URL lookup land here, leaving the message visible with
     * retry text.
     */
    @Override
    public void onFailure(@NonNull Exception e) {
        btnChoose.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        l_message.setText("Processing failed. Retry");
    }

    private void deleteLocalFile() {
        File file = new File(destinationFile);
        if (file.isFile() && file.exists()) {
            file.delete();
        }
    }
}
