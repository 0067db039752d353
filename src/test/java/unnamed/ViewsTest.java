/*
 * Groups Robolectric checks of small view and utility classes. They cover a marquee ad renderer
 * that inflates into a given container and draws a gradient border, and an app-bar helper that
 * reports scroll-edge states only inside a CoordinatorLayout. Also covered are an unmodifiable
 * display config, dp/px and date helpers, an ELF dynamic-entry reader in both byte orders, and a
 * binder proxy. Each test builds its own inputs and shares nothing but the application context.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.os.Binder;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.polestar.core.R;

import java.io.*;
import java.nio.*;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rendererInflatesIntoContainerAndStylesMarquee() {
        FrameLayout container = new FrameLayout(ctx);
        MarqueeNativeAdRenderer r = new MarqueeNativeAdRenderer(ctx, container);
        // getActionText and getActionView are expected to be the same view, both tv_ad_btn.
        View[] views = {r.getIconView(), r.getTitleView(), r.getDescView(), r.getActionText(),
                r.getActionView(), r.getBannerContainer(), r.getTagView(), r.getCloseButton()};
        int[] ids = {R.id.tv_ad_icon, R.id.tv_ad_title, R.id.tv_ad_desc, R.id.tv_ad_btn,
                R.id.tv_ad_btn, R.id.fl_ad_img, R.id.iv_tag, R.id.close_btn};
        for (int i = 0; i < ids.length; i++) {
            assertNotNull(views[i]);
            assertSame(container.findViewById(ids[i]), views[i]);
        }
        // The inflated layout has no portrait image, so this getter gives null.
        assertNull(r.getPortraitImage());
        View marquee = container.findViewById(R.id.adMarqueeView);
        // Laying out at 60x20 gives the marquee a size to paint; at size zero draw would leave the
        // bitmap blank.
        marquee.layout(0, 0, 60, 20);
        Bitmap bitmap = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        marquee.draw(new Canvas(bitmap));
        assertNear(0xff3adcff, bitmap.getPixel(0, 10)); // style 3: a 3 px border, first colour to last
        // Column 2 is still opaque and column 3 fully transparent, so the border is exactly 3 px
        // wide here.
        assertEquals(0xff, bitmap.getPixel(2, 10) >>> 24);
        assertEquals(0, bitmap.getPixel(3, 10));
        assertNear(0xff4bfffc, bitmap.getPixel(59, 10));
        // Clearing first means the check sees only an invalidate caused by visibility turning
        // true.
        shadowOf(marquee).clearWasInvalidated();
        r.onVisibilityChanged(true);
        assertTrue(shadowOf(marquee).wasInvalidated());
    }

    private static void assertNear(int expected, int actual) {
        for (int shift = 0; shift < 32; shift += 8) {
            // Each 8-bit channel, alpha included, may differ by up to 12 to absorb rounding in the
            // gradient.
            assertEquals((expected >> shift) & 0xff, (actual >> shift) & 0xff, 12);
        }
    }

    @Test
    public void appBarHelperReportsOffsetStatesOnlyOnCoordinator() {
        // A one-element array so the lambda can write to it; it starts true so the non-coordinator
        // case can show it is left untouched.
        boolean[] expandable = {true};
        List<String> heard = new ArrayList<>();
        // The bridge hands back a setter for expandability; setup on a coordinator calls it with
        // false.
        LayoutBridge bridge = () -> enabled -> expandable[0] = enabled;
        OffsetStateListener listener = (atTop, atBottom) -> heard.add(atTop + "," + atBottom);
        FrameLayout other = new FrameLayout(ctx);
        AppBarLayout otherBar = new AppBarLayout(ctx);
        other.addView(otherBar); // not a CoordinatorLayout: nothing happens
        AppBarLayoutHelper.setupAppBarListeners(other, bridge, listener);
        otherBar.offsetTopAndBottom(-10);
        assertTrue(expandable[0]);
        assertTrue(heard.isEmpty());

        CoordinatorLayout coordinator = new CoordinatorLayout(ctx);
        AppBarLayout bar = new AppBarLayout(ctx);
        coordinator.addView(bar);
        coordinator.addView(new View(ctx));
        // Height 50 sets the offset range: -50 reaches the bottom state, +30 leaves both edges,
        // +20 returns to the top.
        bar.layout(0, 0, 100, 50);
        AppBarLayoutHelper.setupAppBarListeners(coordinator, bridge, listener);
        assertFalse(expandable[0]);
        bar.offsetTopAndBottom(-50);
        bar.offsetTopAndBottom(30);
        bar.offsetTopAndBottom(20);
        // Exactly three entries, so setup itself reports nothing and only the three moves are
        // heard.
        assertEquals(Arrays.asList("false,true", "false,false", "true,false"), heard);
    }

    @Test
    public void displayConfigKeepsSizeAndFreezesLists() {
        DisplayItem item = new DisplayItem();
        DisplayConfig c = new DisplayConfig(320, 480, new ArrayList<>(List.of(item)),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        assertEquals(320, c.width);
        assertEquals(480, c.height);
        assertSame(item, c.leftItems.get(0));
        for (List<?> list : Arrays.asList(c.leftItems, c.rightItems, c.topItems, c.bottomItems)) {
            // Every list rejects add, while the item inside is the same object that was passed in.
            assertThrows(UnsupportedOperationException.class, () -> list.add(null));
        }
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void densityAndDateFormatting() {
        // hdpi is density 1.5: 10 dp gives 15 px and 15 px gives 10 dp back.
        assertEquals(15, DensityUtils.dpToPx(10));
        assertEquals(10, DensityUtils.pxToDp(15));
        long time = new GregorianCalendar(2024, Calendar.JANUARY, 2, 3, 4).getTimeInMillis();
        assertEquals("2024-01-02 03:04", DateFormatUtils.formatTime(time, "yyyy-MM-dd HH:mm"));
        // An empty pattern gives an empty string.
        assertEquals("", DateFormatUtils.formatTime(time, ""));
        assertEquals("", DateFormatUtils.formatTime(time, "qq")); // a bad pattern makes no format
    }

    @Test
    public void indexEntryReadsDynamicEntryInBothByteOrders() throws IOException {
        for (ByteOrder order : new ByteOrder[]{ByteOrder.LITTLE_ENDIAN, ByteOrder.BIG_ENDIAN}) {
            ByteBuffer elf = ByteBuffer.allocate(32).order(order);
            // ELF identification: magic, class 1 for 32-bit, then data encoding 2 for big-endian
            // or 1 for little-endian, then version 1; the bytes after it follow in that order.
            elf.put(new byte[]{0x7f, 'E', 'L', 'F', 1, (byte) (order == ByteOrder.BIG_ENDIAN ? 2 : 1), 1});
            elf.position(16);
            elf.putInt(1).putInt(0x10).putInt(14).putInt(0xF0000001); // DT_NEEDED, DT_SONAME
            File file = File.createTempFile("lib", ".so");
            file.deleteOnExit();
            Files.write(file.toPath(), elf.array());
            ElfReader reader = new ElfReader(file);
            ElfHeader header = new ElfHeader(reader);
            // Index 1 reads the second 8-byte entry at byte 16 + 8; its value comes back as the
            // unsigned 0xF0000001L rather than a negative int.
            IndexEntry entry = new IndexEntry(reader, header, 16, 1);
            assertEquals(14, entry.tag);
            assertEquals(0xF0000001L, entry.value);
            // Index 2 would start at byte 32, the end of the 32-byte file, so reading it throws
            // IOException.
            assertThrows(IOException.class, () -> new IndexEntry(reader, header, 16, 2));
        }
    }

    @Test
    public void proxyAsksTheBinder() throws Exception {
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("");
                reply.writeNoException();
                // Code 1 carries no argument; codes 2 and 3 echo the string the proxy wrote, which
                // shows each call's transaction code and argument.
                reply.writeString("call" + code + (code == 1 ? "" : ":" + data.readString()));
                return true;
            }
        };
        RemoteAdService service = RemoteAdService.Stub.asInterface(binder);
        assertEquals("call1", service.callFirst());
        assertEquals("call2:a", service.callSecond("a"));
        assertEquals("call3:b", service.callThird("b"));
        // A null binder gives a null interface.
        assertNull(RemoteAdService.Stub.asInterface(null));
    }
}
