// Stand-in for the JD address selector's chihane.jdaddressselector.AddressSelector: a view that walks province → city →
// county through an AddressProvider; a level that comes back empty ends the choice there, as the street level always
// does (the app has no streets). Tapping the path line above the list goes back one level.
package chihane.jdaddressselector;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class AddressSelector {
    private final Context context;
    private final LinearLayout root;
    private final TextView path;
    private final ListView list;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AddressProvider provider;
    private OnAddressSelectedListener listener;
    private List<?> shown = Collections.emptyList();
    private int level;
    private int request;
    private Province province;
    private City city;
    private County county;

    public AddressSelector(Context context) {
        this.context = context;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        path = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        path.setPadding(pad, pad, pad, pad);
        // Unlike the library, which shows a tab per level that jumps straight back to that level,
        // this path line steps back one level per tap: from the counties (level 2) it takes two
        // taps to reach the provinces.
        path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (level > 0) {
                    level--;
                    load();
                }
            }
        });
        list = new ListView(context);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(shown.get(position));
            }
        });
        root.addView(path);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (300 * context.getResources().getDisplayMetrics().density)));
    }

    public View getView() {
        return root;
    }

    public void setAddressProvider(AddressProvider addressProvider) {
        provider = addressProvider;
        level = 0;
        load();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener l) {
        listener = l;
    }

    private void choose(Object item) {
        if (level == 0) {
            province = (Province) item;
        } else if (level == 1) {
            city = (City) item;
        } else {
            county = (County) item;
        }
        level++;
        load();
    }

    private void done() {
        // The library's selector hands over the chosen street as the fourth argument; this stub
        // always passes null there.
        listener.onAddressSelected(province, level > 1 ? city : null, level > 2 ? county : null, null);
    }

    private void load() {
        show(Collections.emptyList(), false);
        if (level == 0) {
            provider.provideProvinces(this.<Province>receiver());
        } else if (level == 1) {
            provider.provideCitiesWith(province.id, this.<City>receiver());
        } else if (level == 2) {
            provider.provideCountiesWith(city.id, this.<County>receiver());
        } else {
            provider.provideStreetsWith(county.id, this.<Street>receiver());
        }
    }

    /** Answers are shown on the main thread; one for a level the user has already left is dropped. */
    private <T> AddressProvider.AddressReceiver<T> receiver() {
        final int req = ++request;
        return new AddressProvider.AddressReceiver<T>() {
            @Override
            public void send(final List<T> data) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (req != request) {
                            return;
                        }
                        if ((data == null || data.isEmpty()) && level > 0) {
                            done();
                        } else {
                            show(data == null ? Collections.emptyList() : data, true);
                        }
                    }
                });
            }
        };
    }

    private void show(List<?> items, boolean loaded) {
        shown = items;
        List<String> names = new ArrayList<>();
        for (Object o : items) {
            names.add(nameOf(o));
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        StringBuilder sb = new StringBuilder();
        Object[] chosen = {province, city, county};
        for (int i = 0; i < level; i++) {
            sb.append(nameOf(chosen[i])).append(" > ");
        }
        path.setText(sb.append(loaded ? "请选择" : "加载中...").toString());
    }

    private static String nameOf(Object o) {
        String name = o instanceof Province ? ((Province) o).name : o instanceof City ? ((City) o).name
                : o instanceof County ? ((County) o).name : null;
        return name == null ? "" : name;
    }
}
