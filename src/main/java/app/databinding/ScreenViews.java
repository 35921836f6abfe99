/*
 * Holds four views of a screen: the root layout, an ad view, a title text and a list, each
 * assigned once in the constructor and never changed.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textview.MaterialTextView;

public final class ScreenViews {

 public final ConstraintLayout root;
 
 public final AdView adView;
 
 public final MaterialTextView titleText;
 
 public final RecyclerView recyclerView;
 
 public ScreenViews(ConstraintLayout root, AdView adView, MaterialTextView titleText,
      RecyclerView recyclerView) {
    this.root = root;
    this.adView = adView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
}

}
