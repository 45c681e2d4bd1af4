/*
 * Turns lists into other forms as an RxJava Function, with the int key picking one of four
 * mappings. Cases 0, 1 and the default build their result from the list captured at construction;
 * case 2 also reads the incoming list. Key 0 joins coupon ids into one comma-separated string. Key
 * 1 and the default turn game events or search results into linear game list items. Key 2 adds
 * options from incoming paths, then compresses local images; it changes the captured list and its
 * options in place, so anyone holding that list sees the change.
 */
package app.mapper;

import android.util.Pair;

import app.game.item.BaseGameItem;
import app.game.item.GameLinearItem;
import app.model2.ChoiceOption;
import app.model2.Coupon;
import app.model2.GameEvent;

import android.content.Context;

import com.android.basis.helper.AppUtils;
import com.module.platform.data.model.SearchResult;

import compress.CompressEngine;
import compress.ImageChecker;
import compress.ImageCompressor;
import compress.ImageSource;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import network2.ApiConfig;

public final class ResultMapper implements Function {
    /**
     * Picks the mapping in apply: 0, 1, 2, or any other value for search results.
     */
    public final int key;
    /**
     * Source list for every mapping; for key 2 it also receives new options and is itself the
     * returned value.
     */
    public final List items;

    public ResultMapper(int key, List items) {
        this.key = key;
        this.items = items;
    }

    @Override
    public Object apply(Object o) throws IOException {
        // key selects which mapping this instance performs
        switch (key) {
            // Example: coupons with ids 7, 8 and 9 give "7,8,9". The comma is added after every
            // index but the last, so one coupon gives just its id and an empty list gives an empty
            // string.
            case 0:
                List<Integer> data0 = (List<Integer>) o;
                StringBuilder builder0 = new StringBuilder();
                for (int i0 = 0; i0 < items.size(); i0++) {
                    Coupon item = (Coupon) items.get(i0);
                    if (i0 < items.size() - 1) {
                        builder0.append(item.getId()).append(",");
                    } else {
                        builder0.append(item.getId());
                    }
                }
                return builder0.toString();
            case 1:
                List<GameEvent> data1 = (List<GameEvent>) o;
                List<BaseGameItem> newTaskResult = new ArrayList<>();
                // Each event becomes one linear item whose discount text and tag pairs come from
                // the ApiConfig helpers.
                for (GameEvent e : (List<GameEvent>) items) {
                    String discount = ApiConfig.formatDiscount(e.getDiscount());
                    ArrayList<Pair<Integer, String>> labels = ApiConfig.buildPriorityTags(
                            e.getCouponCount(), e.getTags(), e.getKeyTags()
                    );

                    BaseGameItem item = new GameLinearItem(
                            e.getId(), e.getGameId(), e.getIcon(), e.getGameName(),
                            discount, e.getFileUrl(), e.getStartTime(), labels
                    );
                    item.shown = false;
                    newTaskResult.add(item);
                }
                return newTaskResult;
            case 2:
                List<String> data2 = (List<String>) o;
                // Adds each incoming path as an unselected option numbered by its 1-based
                // position, but only while the list holds fewer than ten. With eight options and
                // five paths, only the first two paths are added, numbered 9 and 10. The size
                // check sits inside the loop, so the remaining paths are skipped rather than
                // ending the loop.
                for (int i2 = 0; i2 < data2.size(); i2++) {
                    if (items.size() < 10) {
                        items.add(new ChoiceOption(items.size() + 1, data2.get(i2), false));
                    }
                }
                // Walks every option, older ones included, and swaps the label of each unselected
                // local one for the path of a compressed copy.
                for (ChoiceOption currentOption : (List<ChoiceOption>) items) {
                    if (!currentOption.selected) {
                        // Labels starting with http are treated as remote and left as they are;
                        // any other label is used as a local file path.
                        if (!currentOption.label.startsWith("http") &&
                                !currentOption.label.startsWith("https")) {
                            Context context = AppUtils.getContext();
                            ImageCompressor.Builder builder = new ImageCompressor.Builder(context);
                            String path = currentOption.label;
                            ImageCompressor compressor = new ImageCompressor(builder);
                            ImageSource source = new ImageSource(path);
                            File compressedImageFile;
                            try {
                                // Compresses into a cache file whose suffix comes from the
                                // source's detected image type. An IOException here leaves apply
                                // after the finally block runs.
                                compressedImageFile = new CompressEngine(source,
                                        compressor.getCacheFile(context,
                                                ImageChecker.SINGLE.extSuffix(source))).compress();
                            } finally {
                                // Closes the source stream whether compression succeeded or not,
                                // and clears the field even if close fails.
                                InputStream stream = source.inputStream;
                                if (stream != null) {
                                    try {
                                        stream.close();
                                    } catch (IOException ignored) {
                                        // a failed close is ignored
                                    } finally {
                                        source.inputStream = null;
                                    }
                                }
                            }
                            String compressImagePath = compressedImageFile.getAbsolutePath();
                            System.out.println("原图：" + currentOption.label + "\t压缩：" + compressImagePath);
                            // Overwrites the label on the shared option object rather than on a
                            // copy.
                            currentOption.label = compressImagePath;
                        }
                    }
                }
                // Returns the same list instance that was captured.
                return (List<ChoiceOption>) items;
            default:
                List<SearchResult> data3 = (List<SearchResult>) o;
                List<BaseGameItem> searchResult = new ArrayList<>();
                // Mirrors case 1 for search results, but takes the name from getName and leaves
                // each item's shown flag untouched.
                for (SearchResult model : (List<SearchResult>) items) {
                    String discount = ApiConfig.formatDiscount(model.getDiscount());
                    ArrayList<Pair<Integer, String>> labels = ApiConfig.buildPriorityTags(
                            model.getCouponCount(), model.getTags(), model.getKeyTags()
                    );
                    BaseGameItem item = new GameLinearItem(
                            model.getId(), model.getGameId(), model.getIcon(), model.getName(),  discount,
                            model.getFileUrl(), model.getStartTime(), labels
                    );
                    searchResult.add(item);
                }
                return searchResult;
        }
    }

}
