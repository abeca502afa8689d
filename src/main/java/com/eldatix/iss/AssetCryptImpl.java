/*
 * Serves the app's script and JSON assets by name from one static byte table, handing the byte
 * range for each name to a TiVerify routine that is loaded by reflection, and returning that
 * routine's output as text. At class load the byte table and the name-to-range map are both built,
 * and nothing in this class changes either one afterwards. Every instance shares them. readAsset
 * first checks for a debugger in production builds, then looks up the range and calls
 * filterDataInRange, which logs any reflection failure and returns empty output. Unknown names
 * give null, and a failed call gives an empty string.
 */
package com.eldatix.iss;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {

    /**
     * ISO-8859-1 encodes each char as exactly one byte, so the char offsets recorded in the map
     * point to the same positions in this byte array.
     */
    private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();

    private static final Map<String, Range> assets = initAssets();

    /**
     * The app's encrypted scripts are not in this source. This is a blank placeholder of the
     * table's full size, 792640 chars, so each slice reads as a blank text of its length.
     */
    private static CharBuffer initAssetsBytes() {
        return CharBuffer.allocate(792640);
    }

    /**
     * Each entry maps a path, relative to the asset root, to an offset and a length within
     * assetsBytes. The entries sit end to end: alloy/dialogs.js starts at 112 (0 + 112), app.js
     * starts at 608 (112 + 496), and _app_props_.json ends at 792576 + 64 = 792640, which is the
     * allocated table size. Resizing or inserting an entry therefore means shifting every later
     * offset and the allocation. Some entries have equal lengths, such as PagingControl.js and
     * min/PagingControl-min.js at 736, but each one still has its own range.
     */
    private static Map<String, Range> initAssets() {
        Map<String, Range> map = new HashMap<String, Range>();
        map.put("alloy/CFG.js", new Range(0, 112));
        map.put("alloy/dialogs.js", new Range(112, 496));
        map.put("app.js", new Range(608, 4944));
        map.put("PagingControl.js", new Range(5552, 736));
        map.put("alloy/backbone.js", new Range(6288, 16416));
        map.put("alloy/constants.js", new Range(22704, 5360));
        map.put("alloy/controllers/ADMINgateDetails.js", new Range(28064, 1088));
        map.put("alloy/controllers/ADMINmc13Details.js", new Range(29152, 47520));
        map.put("alloy/controllers/ADMINmc13zDetails.js", new Range(76672, 50176));
        map.put("alloy/controllers/ADMINmc3Details.js", new Range(126848, 49744));
        map.put("alloy/controllers/ADMINmc3zDetails.js", new Range(176592, 52048));
        map.put("alloy/controllers/BaseController.js", new Range(228640, 1824));
        map.put("alloy/controllers/Home.js", new Range(230464, 1200));
        map.put("alloy/controllers/ImageLoader.js", new Range(231664, 992));
        map.put("alloy/controllers/MOBILE_ONLYmc13Details.js", new Range(232656, 34672));
        map.put("alloy/controllers/MOBILE_ONLYmc13zDetails.js", new Range(267328, 37616));
        map.put("alloy/controllers/MOBILE_ONLYmc3Details.js", new Range(304944, 37168));
        map.put("alloy/controllers/MOBILE_ONLYmc3zDetails.js", new Range(342112, 36832));
        map.put("alloy/controllers/actgateway.js", new Range(378944, 32928));
        map.put("alloy/controllers/addAddress.js", new Range(411872, 1376));
        map.put("alloy/controllers/annotation.js", new Range(413248, 896));
        map.put("alloy/controllers/blue.js", new Range(414144, 1072));
        map.put("alloy/controllers/buttonSet.js", new Range(415216, 1888));
        map.put("alloy/controllers/contact.js", new Range(417104, 9472));
        map.put("alloy/controllers/customerManager.js", new Range(426576, 18384));
        map.put("alloy/controllers/detailmc3.js", new Range(444960, 8048));
        map.put("alloy/controllers/footerView.js", new Range(453008, 976));
        map.put("alloy/controllers/gateDetails.js", new Range(453984, 1088));
        map.put("alloy/controllers/index.js", new Range(455072, 2928));
        map.put("alloy/controllers/indicator.js", new Range(458000, 1872));
        map.put("alloy/controllers/itemnodeRowHeaderlist.js", new Range(459872, 1664));
        map.put("alloy/controllers/listView.js", new Range(461536, 11680));
        map.put("alloy/controllers/locationItems.js", new Range(473216, 2144));
        map.put("alloy/controllers/loginView.js", new Range(475360, 6720));
        map.put("alloy/controllers/mainview.js", new Range(482080, 8368));
        map.put("alloy/controllers/map.js", new Range(490448, 8048));
        map.put("alloy/controllers/mapView.js", new Range(498496, 848));
        map.put("alloy/controllers/map_popup_view.js", new Range(499344, 1008));
        map.put("alloy/controllers/mapfit.js", new Range(500352, 1104));
        map.put("alloy/controllers/matest.js", new Range(501456, 1712));
        map.put("alloy/controllers/menuview.js", new Range(503168, 4992));
        map.put("alloy/controllers/nodeItems.js", new Range(508160, 3904));
        map.put("alloy/controllers/nodeOTISC.js", new Range(512064, 4336));
        map.put("alloy/controllers/nodeRefresh.js", new Range(516400, 1472));
        map.put("alloy/controllers/nodeRow.js", new Range(517872, 928));
        map.put("alloy/controllers/nodeRowHeader.js", new Range(518800, 928));
        map.put("alloy/controllers/nodeView.js", new Range(519728, 10160));
        map.put("alloy/controllers/nodes.js", new Range(529888, 3232));
        map.put("alloy/controllers/nodesView.js", new Range(533120, 4416));
        map.put("alloy/controllers/oddsAndEnds.js", new Range(537536, 992));
        map.put("alloy/controllers/sectionList.js", new Range(538528, 816));
        map.put("alloy/controllers/test93.js", new Range(539344, 1712));
        map.put("alloy/styles/ADMINgateDetails.js", new Range(541056, 32));
        map.put("alloy/styles/ADMINmc13Details.js", new Range(541088, 22352));
        map.put("alloy/styles/ADMINmc13zDetails.js", new Range(563440, 24944));
        map.put("alloy/styles/ADMINmc3Details.js", new Range(588384, 22672));
        map.put("alloy/styles/ADMINmc3zDetails.js", new Range(611056, 25392));
        map.put("alloy/styles/Home.js", new Range(636448, 160));
        map.put("alloy/styles/ImageLoader.js", new Range(636608, 32));
        map.put("alloy/styles/MOBILE_ONLYmc13Details.js", new Range(636640, 14896));
        map.put("alloy/styles/MOBILE_ONLYmc13zDetails.js", new Range(651536, 14864));
        map.put("alloy/styles/MOBILE_ONLYmc3Details.js", new Range(666400, 14816));
        map.put("alloy/styles/MOBILE_ONLYmc3zDetails.js", new Range(681216, 13776));
        map.put("alloy/styles/actgateway.js", new Range(694992, 1344));
        map.put("alloy/styles/addAddress.js", new Range(696336, 448));
        map.put("alloy/styles/annotation.js", new Range(696784, 80));
        map.put("alloy/styles/blue.js", new Range(696864, 32));
        map.put("alloy/styles/buttonSet.js", new Range(696896, 32));
        map.put("alloy/styles/contact.js", new Range(696928, 2384));
        map.put("alloy/styles/customerManager.js", new Range(699312, 320));
        map.put("alloy/styles/detailmc3.js", new Range(699632, 3888));
        map.put("alloy/styles/footerView.js", new Range(703520, 272));
        map.put("alloy/styles/gateDetails.js", new Range(703792, 32));
        map.put("alloy/styles/index.js", new Range(703824, 192));
        map.put("alloy/styles/indicator.js", new Range(704016, 496));
        map.put("alloy/styles/itemnodeRowHeaderlist.js", new Range(704512, 528));
        map.put("alloy/styles/listView.js", new Range(705040, 3216));
        map.put("alloy/styles/locationItems.js", new Range(708256, 32));
        map.put("alloy/styles/loginView.js", new Range(708288, 1712));
        map.put("alloy/styles/mainview.js", new Range(710000, 1888));
        map.put("alloy/styles/map.js", new Range(711888, 1824));
        map.put("alloy/styles/mapView.js", new Range(713712, 32));
        map.put("alloy/styles/map_popup_view.js", new Range(713744, 32));
        map.put("alloy/styles/mapfit.js", new Range(713776, 32));
        map.put("alloy/styles/matest.js", new Range(713808, 32));
        map.put("alloy/styles/menuview.js", new Range(713840, 1648));
        map.put("alloy/styles/nodeItems.js", new Range(715488, 32));
        map.put("alloy/styles/nodeOTISC.js", new Range(715520, 3008));
        map.put("alloy/styles/nodeRefresh.js", new Range(718528, 32));
        map.put("alloy/styles/nodeRow.js", new Range(718560, 32));
        map.put("alloy/styles/nodeRowHeader.js", new Range(718592, 32));
        map.put("alloy/styles/nodeView.js", new Range(718624, 3312));
        map.put("alloy/styles/nodes.js", new Range(721936, 32));
        map.put("alloy/styles/nodesView.js", new Range(721968, 112));
        map.put("alloy/styles/oddsAndEnds.js", new Range(722080, 32));
        map.put("alloy/styles/sectionList.js", new Range(722112, 80));
        map.put("alloy/styles/test93.js", new Range(722192, 32));
        map.put("alloy/sync/localStorage.js", new Range(722224, 1104));
        map.put("alloy/sync/properties.js", new Range(723328, 1136));
        map.put("alloy/sync/sql.js", new Range(724464, 7280));
        map.put("alloy/underscore.js", new Range(731744, 14432));
        map.put("alloy/widget.js", new Range(746176, 800));
        map.put("alloy/widgets/com.imagitechdj.slideMenu/controllers/widget.js", new Range(746976, 1616));
        map.put("alloy/widgets/com.imagitechdj.slideMenu/styles/widget.js", new Range(748592, 688));
        map.put("alloy/widgets/nl.fokkezb.pullToRefresh/controllers/view.js", new Range(749280, 1792));
        map.put("alloy/widgets/nl.fokkezb.pullToRefresh/controllers/widget.js", new Range(751072, 2368));
        map.put("alloy/widgets/nl.fokkezb.pullToRefresh/styles/view.js", new Range(753440, 896));
        map.put("alloy/widgets/nl.fokkezb.pullToRefresh/styles/widget.js", new Range(754336, 208));
        map.put("alloy.js", new Range(754544, 6528));
        map.put("buttonSetLib.js", new Range(761072, 1408));
        map.put("geo.js", new Range(762480, 1072));
        map.put("itemMacAdd.js", new Range(763552, 288));
        map.put("itememptylist.js", new Range(763840, 400));
        map.put("itemgatelist.js", new Range(764240, 768));
        map.put("itemmc13list.js", new Range(765008, 1632));
        map.put("itemmc13zlist.js", new Range(766640, 1744));
        map.put("itemmc3list.js", new Range(768384, 1744));
        map.put("itemmc3zlist.js", new Range(770128, 1728));
        map.put("itemotisclist.js", new Range(771856, 736));
        map.put("itemotisdlist.js", new Range(772592, 880));
        map.put("locationItemsLib.js", new Range(773472, 1568));
        map.put("mapfitLib.js", new Range(775040, 672));
        map.put("min/PagingControl-min.js", new Range(775712, 736));
        map.put("min/itemmc13list-min.js", new Range(776448, 1632));
        map.put("min/itemotisclist-min.js", new Range(778080, 736));
        map.put("min/itemotisdlist-min.js", new Range(778816, 880));
        map.put("min/locationItemsLib-min.js", new Range(779696, 1568));
        map.put("min/mapfitLib-min.js", new Range(781264, 672));
        map.put("min/nodeItemsLib-min.js", new Range(781936, 2144));
        map.put("min/nodeRefreshLib-min.js", new Range(784080, 944));
        map.put("nodeItems.js", new Range(785024, 3056));
        map.put("nodeItemsLib.js", new Range(788080, 2144));
        map.put("nodeRefresh.js", new Range(790224, 912));
        map.put("nodeRefreshLib.js", new Range(791136, 944));
        map.put("slideMenu/slideMenu.js", new Range(792080, 496));
        map.put("_app_props_.json", new Range(792576, 64));
        // The wrapper makes the map read-only, so no caller can add or remove entries. Lookups
        // need an exact, case-sensitive key, so "App.js" would not match "app.js".
        return Collections.unmodifiableMap(map);
    }

    /**
     * Returns the asset's text when the name is an exact key in the map. It returns null for any
     * name that is not listed, and an empty string when the reflective call fails.
     */
    @Override
    public String readAsset(String assetName) {
        // If the application is being run in production mode and the
        // debugger is connected, exit the application.
        TiApplication app = TiApplication.getInstance();
        // Without an application instance, isProduction stays false and the debugger check is
        // skipped. The check can only fire once TiApplication exists and reports the production
        // deploy type. Putting the literal first in "production".equals means a null deploy type
        // compares as false instead of throwing.
        boolean isProduction = (app != null) ? "production".equals(app.getAppInfo().getDeployType()) : false;
        if (isProduction && Debug.isDebuggerConnected()) {
            Log.e("AssetCryptImpl", "Illegal State. Exit.");
            // System.exit ends the process, so the lookup below never runs in that case. Status 1
            // marks an abnormal exit.
            System.exit(1);
        }

        Range range = assets.get(assetName);
        // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android,
        // not the ISO-8859-1 used to build the table. Bytes returned by the filter are therefore
        // read as UTF-8 text.
        return (range == null) ? null : new String(filterDataInRange(assetsBytes, range.offset, range.length));
    }

    // Decodes the given range through TiVerify, loaded by reflection; yields an empty array on failure.
    private static byte[] filterDataInRange(byte[] baseBytes, int offset, int length) {
        try {
            // The class is resolved again on every call, with no caching, so each asset read pays
            // for a reflection lookup. A missing class raises ClassNotFoundException, which is
            // caught below.
            Class<?> c = Class.forName("org.appcelerator.titanium.TiVerify");
            // The parameter types must match exactly: byte[] (taken from baseBytes.getClass()),
            // int and int. If the target signature used Integer instead, the lookup would fail
            // with NoSuchMethodException, which is caught below.
            Method m = c.getMethod("filterDataInRange", new Class<?>[] { baseBytes.getClass(), int.class, int.class });
            // The Class object is passed as the receiver, and Method.invoke ignores the receiver
            // only when the target method is static. For an instance method, invoke would throw
            // IllegalArgumentException. Any exception thrown inside the target arrives wrapped in
            // an InvocationTargetException.
            return (byte[]) m.invoke(c, baseBytes, offset, length);
        } catch (Exception ex) {
            Log.e("AssetCryptImpl", "Unable to load asset data.", ex);
        }
        // This line is reached only after a logged failure. readAsset turns the empty array into
        // an empty string, which stays distinct from the null it returns for unknown names.
        return new byte[0];
    }

    /**
     * Holds one slice of assetsBytes as a start index and a count. The constructor checks neither
     * value against the table size, so staying in bounds depends entirely on the numbers written
     * in initAssets.
     */
    private static class Range {
        int offset, length;

        public Range(int offset, int length) {
            this.offset = offset;
            this.length = length;
        }
    }

}
