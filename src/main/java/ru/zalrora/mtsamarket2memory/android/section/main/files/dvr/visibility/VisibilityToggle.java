/*
 * Switches between paired views: mode 0 shows the default views and hides the alternatives, and
 * mode 1 does the reverse.
 */
package ru.zalrora.mtsamarket2memory.android.section.main.files.dvr.visibility;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VisibilityToggle {
  /**
   * Only 0 and 1 change visibility; any other value is stored and nothing is applied.
   */
  private int mode = 0;
  private List<View> default_views = new ArrayList<>();
  private List<View> alternative_views = new ArrayList<>();

  /**
   * Visibility isn't applied until setOrientation is called.
   */
  public VisibilityToggle(int mode)
  {
    this.mode = mode;
  }

  private void applyVisibility(List<View> views, int visibility)
  {
    for (View v : views)
      if (v != null)
      {
        v.setVisibility(visibility);
        v.requestLayout();
      }
  }

  public void addPair(View default_view, View alternative_view)
  {
    // Both lists grow together; views added after setOrientation take effect on the next call.
    this.default_views.add(default_view);
    this.alternative_views.add(alternative_view);
  }

  public int getOrientation()
  {
    return this.mode;
  }

  public void setOrientation(int mode)
  {
    this.mode = mode;

    switch (mode)
    {
      case 0:
        // Hides one group before showing the other.
        applyVisibility(this.alternative_views, View.GONE);
        applyVisibility(this.default_views, View.VISIBLE);
        break;

      case 1:
        applyVisibility(this.alternative_views, View.VISIBLE);
        applyVisibility(this.default_views, View.GONE);
        break;
    }
  }
}
