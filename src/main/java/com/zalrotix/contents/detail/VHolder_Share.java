/*
 * Offers sharing actions for the current content item in a dialog pinned to the bottom of the
 * screen: a text share limited to WhatsApp, a Facebook link share, and a repost through
 * Db_ContentUpdate. The item comes from the activity-scoped AppObserver in onAttach, and each
 * action dismisses the dialog after starting. A static helper renders a view into a bitmap.
 */
package com.zalrotix.contents.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.zalrotix.R;
import com.zalrotix.contents.db.Db_ContentUpdate;
import com.zalrotix.utils.models.AppObserver;
import com.zalrotix.utils.models.Contents;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class VHolder_Share extends DialogFragment {

    // acquire
    AppObserver observer;
    Contents contents;
    View root;

    // DECLARE
    Button btn_whatsapp,btn_facebook,btn_repost;




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once per instance; a later onCreateView returns the same view with its
        // listeners already attached.
        if (root == null) {
            root = inflater.inflate(R.layout.content_share, container, false);
            initUI();
        }

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        observer = ViewModelProviders.of(getActivity()).get(AppObserver.class);
        contents = observer.getContent().getValue();

    }


    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown embedded instead of as a dialog; otherwise
        // the window spans the full width, wraps its content's height and sits at the bottom.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    private void initUI() {

        btn_whatsapp=root.findViewById(R.id.btn_share_whatsapp);
        btn_facebook=root.findViewById(R.id.btn_share_facebook);
        btn_repost=root.findViewById(R.id.btn_repost);

        btn_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWhatsApp();
            }
        });
        btn_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFacebook();
            }
        });
        btn_repost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postAgain();
            }
        });

    }

    private void shareWhatsApp() {
        String pageContent = contents.getPageContent();
        // Math.min keeps substring in range: a 120-character body is used whole, while a
        // 500-character body is cut to its first 200. The cut counts raw HTML characters, since
        // tags are replaced only afterwards.
        String main = pageContent.substring(0, Math.min(200, pageContent.length()));
        String bottomText = "To Read more download NewsReader:\n\n"
                + "https://play.google.com/store/apps/details?id=com.example.newsreader";

        // Headline wrapped in asterisks, a blank line, the excerpt followed by an ellipsis, and
        // the download note.
        String shareText = "*" + contents.getHeadLine().trim() + "*" + "\n\n" + main + "...\n\n" + bottomText;

        // Only these three tag forms become line breaks; any other markup in the excerpt stays as
        // literal text.
        shareText=shareText.replace("<p>","\n");
        shareText=shareText.replace("<br/>","\n");
        shareText=shareText.replace("<br />","\n");
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.setType("text/plain");
        // Restricting the intent to one package makes the chooser offer only that app.
        sendIntent.setPackage("com.whatsapp");
        startActivity(Intent.createChooser(sendIntent, "Share using"));
        getDialog().dismiss();
    }

    private void shareFacebook() {
        // Only a link is shared, built from the item's id; AUTOMATIC mode lets the Facebook SDK
        // choose how the share dialog is presented.
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse("http://newsreader.example/web/?url=home/fbread/" + contents.getId())).build();
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        getDialog().dismiss();
    }

    private  void postAgain(){
        new Db_ContentUpdate().repost(contents);
        getDialog().dismiss();
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size: its background first, or
     * plain white when it has none, then the view itself. The view must already be laid out, since
     * createBitmap rejects a width or height of 0.
     */
    public static Bitmap getBitmapFromView(View view)
    {
        //Define a bitmap with the same size as the view
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }   else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }
}
