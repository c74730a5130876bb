/*
 * Builds each parent-centre widget in a plain activity under a fixed landscape mdpi screen and
 * checks its behaviour through clicks, views and adapter answers. show makes the widget the
 * content at 400 px wide and idles the looper. draw forces a measure, layout and real draw at that
 * width, for widgets that change their views while drawing. The widgets covered are the
 * purchased-items line, the title head's checked style, menu items and their group, a radio group
 * that reaches nested buttons, and a header and footer wrapper for a grid.
 */
package com.jalnoren.plugin.parentcenter.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoren.plugin.parentcenter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** The parent centre's widgets, each shown in a screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class WidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A new activity per test, so no widget stays attached from an earlier test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(View view) {
        // Fixed 400 px width so text fitting and grid rows do not depend on the screen width.
        activity.setContentView(view, new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.MATCH_PARENT));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void draw(View view) {
        // Exactly 400 px wide and at most 600 high; layout then uses the measured height and
        // drawing goes into a bitmap of that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 400, view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)));
        // Runs anything posted during the draw, such as visibility changes, before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void purchasedLineJoinsItsItemsAndOffersMoreOnlyWhenCut() {
        AlreadyPurchaseLinearLayout line = new AlreadyPurchaseLinearLayout(activity);
        int[] clicks = {0};
        // Counts calls; the function type returns Unit, so the lambda returns Unit.INSTANCE.
        line.setMoreClickFunction(() -> {
            clicks[0]++;
            return Unit.INSTANCE;
        });
        show(line);
        TextView text = line.findViewById(R.id.alreadyPurchaseTv);
        View more = line.findViewById(R.id.alreadyPurchaseMoreLl);
        // Before any list is set and drawn, the more control starts out visible.
        assertEquals(View.VISIBLE, more.getVisibility());
        line.setAlreadyPurchaseList(Arrays.asList("四季", "恐龙"));
        draw(line);
        // Names are joined with the ideographic comma, with none after the last.
        assertEquals("四季、恐龙", text.getText().toString());
        // INVISIBLE rather than GONE, so the control keeps its space when the text fits.
        assertEquals(View.INVISIBLE, more.getVisibility());

        // Robolectric's legacy renderer (the only one on Linux Arm) gives glyphs no width, so there
        // only text of more lines than the one shown is cut: a name with a line break.
        line.setAlreadyPurchaseList(Arrays.asList("四季\n恐龙", "宝宝巴士"));
        // The line break makes the text longer than the one line shown, so it counts as cut and
        // the more control appears.
        draw(line);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The tap reaches the function set above exactly once.
        assertTrue(more.performClick());
        assertEquals(1, clicks[0]);
    }

    @Test
    public void titleHeadShowsCheckedLargeAndBoldWithItsLine() {
        CommonTitleHead head = new CommonTitleHead(activity);
        show(head);
        TextView title = head.findViewById(R.id.titleTv);
        View line = head.findViewById(R.id.lineView);
        assertEquals(View.VISIBLE, line.getVisibility());
        // Size while checked, kept to compare after unchecking.
        float checked = title.getTextSize();
        assertEquals(Typeface.defaultFromStyle(Typeface.BOLD), title.getTypeface());
        assertEquals(activity.getColor(R.color.pc_common_title_head_text_check), title.getCurrentTextColor());

        head.setCheck(false);
        // The sizes are compared as a ratio, 48 to 42, about 1.143, so the check holds at any
        // density; for example, 48 px checked against 42 px unchecked.
        assertEquals(48f / 42f, checked / title.getTextSize(), 0.01f);
        assertEquals(Typeface.defaultFromStyle(Typeface.NORMAL), title.getTypeface());
        assertEquals(activity.getColor(R.color.pc_common_title_head_text_normal), title.getCurrentTextColor());
        assertEquals(View.GONE, line.getVisibility());
    }

    @Test
    public void menuItemReloadKeepsOneNameAndOneIcon() {
        // The bbml_name attribute supplies the name shown in tvName.
        BBMenuLayout item = new BBMenuLayout(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.bbml_name, "时间设置").build());
        show(item);
        // A name view and an icon; reload must rebuild them in place, not add a second pair.
        assertEquals(2, item.getChildCount());
        item.reload();
        assertEquals(2, item.getChildCount());
        assertEquals("时间设置", ((TextView) item.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void menuSelectsOneItemAndReportsChangesAndButtonClicks() {
        BBMenuGroup group = new BBMenuGroup(activity);
        BBMenuLayout first = new BBMenuLayout(activity);
        BBMenuLayout second = new BBMenuLayout(activity);
        BBMenuLayout button = new BBMenuLayout(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.bbml_button, "true").build());
        // Ids are what the group's listener reports, so each item gets its own.
        first.setId(1);
        second.setId(2);
        button.setId(3);
        group.addView(first);
        group.addView(second);
        group.addView(button);
        List<Integer> events = new ArrayList<>();
        group.setListener(events::add);
        show(group);

        first.performClick();
        // A tap on the item that is already selected is not reported again, which is why events
        // holds a single 1.
        first.performClick();
        assertTrue(first.isSelected());
        second.performClick();
        assertTrue(second.isSelected());
        assertFalse(first.isSelected());
        // The button item reports its tap but takes no selection, so the second item stays
        // selected.
        button.performClick();
        assertFalse(button.isSelected());
        assertTrue(second.isSelected());
        assertEquals(Arrays.asList(1, 2, 3), events);
    }

    @Test
    public void radioGroupPlusChecksOneNestedButtonAtATime() {
        // The buttons sit inside rows, not directly in the group; the platform RadioGroup only
        // links buttons that are its direct children.
        RadioGroupPlus group = new RadioGroupPlus(activity);
        RadioButton a = new RadioButton(activity), b = new RadioButton(activity), c = new RadioButton(activity);
        LinearLayout row1 = new LinearLayout(activity), row2 = new LinearLayout(activity);
        row1.addView(a);
        row2.addView(b);
        row2.addView(c);
        group.addView(row1);
        group.addView(row2);
        show(group);

        a.performClick();
        assertTrue(a.isChecked());
        assertEquals(a.getId(), group.getCheckedRadioButtonId());
        b.performClick();
        assertTrue(b.isChecked());
        assertFalse(a.isChecked());
        assertEquals(b.getId(), group.getCheckedRadioButtonId());
        // Checking by id works like a tap: it unchecks the button checked before.
        group.check(c.getId());
        assertTrue(c.isChecked());
        assertFalse(b.isChecked());
        assertEquals(c.getId(), group.getCheckedRadioButtonId());
    }

    @Test
    public void headersAndFootersComeAroundTheItemsAndTakeTheWholeGridRow() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every inner item is a plain TextView holder, so headers and footers must come
                // from the wrapper.
                return new ViewHolder(new TextView(parent.getContext()));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 5;
            }

            @Override
            public int getItemViewType(int position) {
                // A single inner type of 7, passed through by the wrapper unchanged.
                return 7;
            }
        };
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(inner);
        View header1 = new TextView(activity), header2 = new TextView(activity), footer = new TextView(activity);
        wrapper.addHeader(header1);
        wrapper.addHeader(header2);
        wrapper.addFooter(footer);
        RecyclerView list = new RecyclerView(activity);
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        list.setLayoutManager(grid);
        list.setAdapter(wrapper);
        show(list);

        // 2 headers + 5 items + 1 footer = 8.
        assertEquals(8, wrapper.getItemCount());
        int[] types = new int[8], spans = new int[8];
        for (int i = 0; i < 8; i++) {
            types[i] = wrapper.getItemViewType(i);
            spans[i] = grid.getSpanSizeLookup().getSpanSize(i);
        }
        // Headers take 100000 plus their index, the footer 200000 plus its index, and items keep
        // their inner type.
        assertEquals("[100000, 100001, 7, 7, 7, 7, 7, 200000]", Arrays.toString(types));
        // Headers and the footer take all 3 spans of a grid row; each item takes 1, so the 5 items
        // fill one row of 3 and part of the next.
        assertEquals("[3, 3, 1, 1, 1, 1, 1, 3]", Arrays.toString(spans));
        // The holder wraps the very view added as a header.
        assertSame(header1, list.findViewHolderForAdapterPosition(0).itemView);
        // Adapter position 2 maps to inner position 0, once the two headers are subtracted.
        assertEquals("item 0", ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
        assertSame(footer, list.findViewHolderForAdapterPosition(7).itemView);
    }
}
