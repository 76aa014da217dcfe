/*
 * Replaces the cover image of the content held in the activity-wide AppObserver. A tap opens the
 * system gallery if the storage permission check passes, and UCrop crops the picked image to 4:3,
 * at most 800 by 600, into a file named after the content id. That file is previewed and then
 * uploaded through FStorage, with this fragment as both success and failure listener. On success
 * the upload's download link is stored in the Contents, written with Db_Post and published, and
 * the fragment is popped. A failure restores the button so the user can retry.
 */
package com.zalrotix.contents.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.contents.db.Db_Post;
import com.zalrotix.utils.fire.FStorage;
import com.zalrotix.utils.image.GalleryReader;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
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

public class Update_CImage extends Fragment
        implements OnSuccessListener<UploadTask.TaskSnapshot>, OnFailureListener {

    View root;
    AppObserver observer;
    Contents contents;
    ImageView imageView;
    ProgressBar progress;
    ImageButton btnChoose;
    LinearLayout layout_btn;
    TextView l_message;

    GalleryReader reader;
    /**
     * Request code of the gallery pick, which onActivityResult uses to tell it apart from
     * UCrop.REQUEST_CROP.
     */
    private static int REQ_GALLERY;
    /**
     * All three are set in init from the content id. For an id of abc, file_name is abc.png and
     * destinationFile is that name under getFilesDir.
     */
    String server_file, file_name, destinationFile;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (root==null){
            root = inflater.inflate(R.layout.post_add_image, container, false);
            init();

        }
        return root;
    }

    private void init() {

        observer= ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents=observer.getContent().getValue();
        imageView=root.findViewById(R.id.image_preview);
        progress=root.findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        l_message=root.findViewById(R.id.l_message);
        btnChoose=root.findViewById(R.id.btn_save);
        layout_btn=root.findViewById(R.id.layout_btn);
        reader=new GalleryReader(getActivity());
        btnChoose.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        });

        server_file=contents.getId()+".png";
        file_name=server_file;
        destinationFile=getActivity().getFilesDir()+"/"+file_name;

    }

    private void choosePhoto() {
       openGallery();

    }

    private void openGallery() {
        // When Permissions.storagePermission returns false, the gallery is not opened.
        if (!Permissions.storagePermission(getActivity(),1)) {
            return;
        }
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, REQ_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two results arrive here in turn: the gallery pick, which starts the crop, and then the
        // crop, which shows and uploads the image.
        if (requestCode == REQ_GALLERY) {
            if (resultCode == Activity.RESULT_OK) {
                reader.loadImage(data);
                Uri destinationUri = Uri.fromFile(new File(destinationFile));
                // The crop writes to destinationFile, the same path that the crop branch below
                // reads and that uploadImage sends.
                UCrop.of(reader.getImageUri(), destinationUri)
                        .withAspectRatio(4, 3)
                        .withMaxResultSize(800, 600)
                        .start(getContext(), this, UCrop.REQUEST_CROP);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            UCrop.getOutput(data);
            // The preview is read back from destinationFile, where UCrop was told to write.
            reader.setImage(destinationFile);
            imageView.setImageBitmap(reader.getBitmap());
            uploadImage();
        } else {
            Log.d(NetRequest.TAG, "Error in loading/cropping image");
        }
    }

    private void uploadImage() {
        // The choose button is hidden during the upload, so a second pick cannot start; onFailure
        // shows it again.
        btnChoose.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        l_message.setText("Processing image...");
        new FStorage().uploadContentImage(destinationFile,this,this);

    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        // The snapshot gives metadata rather than the link, so a second request on the stored
        // file's reference is needed to get the download URL.
        taskSnapshot.getMetadata().getReference().getDownloadUrl().addOnCompleteListener(new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(@NonNull Task<Uri> task) {
                // A failed link request ends like a failed upload.
                if (!task.isSuccessful()) {
                    Update_CImage.this.onFailure(task.getException());
                    return;
                }
                String imageLink = task.getResult().toString();
                // The link is set on Contents before the database write, because
                // Db_Post.updateImage is given that object.
                contents.setImageLink(imageLink);
                new Db_Post().updateImage(contents);
                PicassoSetter.reset(getActivity(),imageLink,R.drawable.ic_member_default,imageView);
                observer.getContent().setValue(contents);
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // deleteLocalFile is called right after the link request is queued, without waiting for
        // its result.
        deleteLocalFile();
    }


    @Override
    public void onFailure(@NonNull Exception e) {
        // Puts the screen back into its choose state. It also handles a failed link request, which
        // onSuccess routes here.
        btnChoose.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        l_message.setText("Processing failed. Retry");
    }

    private void deleteLocalFile() {
        File myFile = new File(destinationFile);
        // delete is called only for an existing regular file; a directory or a missing path is
        // left alone.
        if (myFile.isFile()) {
            if (myFile.exists()) {
                myFile.delete();
            }
        }
    }


}
