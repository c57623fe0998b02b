/*
 * Turns a list of asset paths into RecyclerView cards. onBindViewHolder calls bindItem to fill
 * each card and wires a tap to onItemClick with the bound position. Subclasses change only these
 * hooks or getDrawable. The default opens each path from the assets, decodes it and shows it.
 */
package com.lorrotor.magedit.Estelle.ophelie;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrotor.magedit.Emma.lucie;
import com.lorrotor.magedit.Estelle.Aurore.Alicia;
import com.lorrotor.magedit.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

// Base of the square editor's lists: a thumbnail per item; a tap sets the background by default.
public abstract class Amelie extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Left raw so that Valentine can hold colour strings. getDirName casts every item to lucie, so
     * a subclass fed strings must never reach it.
     */
    ArrayList arrayList;
    Activity activity;

    Amelie(ArrayList arrayList, Activity activity) {
        this.arrayList = arrayList;
        this.activity = activity;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.xpro_sticker_card, parent, false);
        v.findViewById(R.id.down_icon).setVisibility(View.GONE);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(v) {};
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        bindItem(holder.itemView, i);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemClick(i);
            }
        });
    }

    public int getItemCount() {
        return arrayList.size();
    }

    String getDirName(int i) {
        return ((lucie) arrayList.get(i)).getDirName();
    }

    /**
     * Opens and decodes the asset again on every call, so each bind and each tap decodes the file
     * anew. An IOException yields null instead of propagating.
     */
    Bitmap getBitmap(int i) {
        try (InputStream in = activity.getAssets().open(getDirName(i))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    Drawable getDrawable(int i) {
        return new BitmapDrawable(activity.getResources(), getBitmap(i));
    }

    void bindItem(View v, int i) {
        ((ImageView) v.findViewById(R.id.imgStickerIcon)).setImageDrawable(getDrawable(i));
    }

    void onItemClick(int i) {
        Alicia.imageViewBlur.setImageDrawable(getDrawable(i));
    }
}
