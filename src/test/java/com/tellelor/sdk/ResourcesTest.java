/*
 * Checks under Robolectric that every generated R constant of the SDK points at a real resource
 * with the matching type and name. It also checks that strings, colors, layouts, drawables,
 * mipmaps, the dialog style, its animations and the rounded-layout attributes all load. Each test
 * reads from the same application context and its resources and sets up its own objects, so the
 * tests need no call order.
 */
package com.tellelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyConstantNamesItsResource() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getClasses()) {
      for (Field f : type.getFields()) {
        // Styleable int fields are indexes into the tellelor_RoundLayout attribute array, not
        // resource ids, so they are mapped to the attr id first; the int[] field itself fails the
        // int check and is not counted.
        if (type == R.styleable.class) {
          if (f.getType() != int.class) continue;
          int attr = R.styleable.tellelor_RoundLayout[f.getInt(null)];
          assertEquals(f.getName(), "attr", res.getResourceTypeName(attr));
          // An index field must be the array name plus the attr entry name, e.g. the
          // roundTopLeftRadius index is named tellelor_RoundLayout_roundTopLeftRadius.
          assertEquals("tellelor_RoundLayout_" + res.getResourceEntryName(attr), f.getName());
        } else {
          int id = f.getInt(null);
          // The R nested class name, such as string or color, must equal the resource type name.
          assertEquals(f.getName(), type.getSimpleName(), res.getResourceTypeName(id));
          assertEquals(f.getName(), res.getResourceEntryName(id));
        }
        count++;
      }
    }
    // Totals every checked field, so adding or removing any resource changes this expected number.
    assertEquals(240, count);
  }

  @Test
  public void stringsAndColorsLoad() throws Exception {
    for (Field f : R.string.class.getFields()) {
      assertFalse(f.getName(), context.getString(f.getInt(null)).isEmpty());
    }
    for (Field f : R.color.class.getFields()) {
      // getColor throws if the id does not resolve, so the call alone is the check.
      context.getColor(f.getInt(null));
    }
    assertEquals(0xFF999999, context.getColor(R.color.tellelor_task_gray_999999));
  }

  @Test
  public void layoutsInflate() throws Exception {
    LayoutInflater inflater = LayoutInflater.from(context);
    for (Field f : R.layout.class.getFields()) {
      // A fresh parent per layout makes the child count reflect only this inflation; attaching to
      // root adds the inflated root as one child.
      FrameLayout parent = new FrameLayout(context);
      inflater.inflate(f.getInt(null), parent, true);
      assertEquals(f.getName(), 1, parent.getChildCount());
    }
  }

  @Test
  public void drawablesAndMipmapsLoad() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field f : type.getFields()) {
        assertNotNull(f.getName(), context.getDrawable(f.getInt(null)));
      }
    }
  }

  @Test
  public void dialogStyleAnimatesItsWindow() {
    Dialog dialog = new Dialog(context, R.style.tellelor_dialog);
    // Building the decor view applies the window style, so windowAnimations is filled in before it
    // is read.
    dialog.getWindow().getDecorView();
    assertEquals(R.style.tellelor_dialog_anim, dialog.getWindow().getAttributes().windowAnimations);
    assertNotNull(AnimationUtils.loadAnimation(context, R.anim.tellelor_dialog_enter));
    assertNotNull(AnimationUtils.loadAnimation(context, R.anim.tellelor_dialog_exit));
  }

  @Test
  public void roundLayoutReadsEachCorner() {
    String[] corners = {"roundTopRightRadius", "roundTopLeftRadius", "roundBottomRightRadius", "roundBottomLeftRadius"};
    Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
    for (int i = 0; i < corners.length; i++) {
      // Distinct values per corner catch swapped indexes: top-right 1px, top-left 2px,
      // bottom-right 3px, bottom-left 4px.
      builder.addAttribute(res.getIdentifier(corners[i], "attr", "com.tellelor.sdk"), (i + 1) + "px");
    }
    AttributeSet attrs = builder.build();
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tellelor_RoundLayout);
    assertEquals(1, a.getDimensionPixelSize(R.styleable.tellelor_RoundLayout_roundTopRightRadius, 0));
    assertEquals(2, a.getDimensionPixelSize(R.styleable.tellelor_RoundLayout_roundTopLeftRadius, 0));
    assertEquals(3, a.getDimensionPixelSize(R.styleable.tellelor_RoundLayout_roundBottomRightRadius, 0));
    assertEquals(4, a.getDimensionPixelSize(R.styleable.tellelor_RoundLayout_roundBottomLeftRadius, 0));
    a.recycle();
  }
}
