/*
 * Supplies a ListView with a fixed list of site scenes grouped under two headings. Heading rows
 * and scene rows use separate layouts and holder types, told apart through getItemViewType, so
 * recycled views are reused only for their own kind. A scene row shows a check icon when its name
 * matches selectedScene. Callers set selectedScene directly, and a change shows only once the rows
 * are rebound.
 */
package hik.business.os.convergence.feature.site.create.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ezpm.devicelist.IconTextHolder;
import ezpm.devicelist.TextHolder;
import ezpm.scene.SceneItem;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.create.constant.SceneListType;
import hik.business.os.convergence.feature.site.create.constant.SceneType;
import hik.business.os.convergence.feature.site.create.constant.SiteSceneType;

import java.util.ArrayList;

public class SiteSceneAdapter extends BaseAdapter {

    /**
     * Built once in the constructor and not changed afterwards, so positions are stable across its
     * 13 entries.
     */
    public final ArrayList<SceneItem> sceneItems;
    public final Context context;

    public SiteSceneAdapter (Context context) {
        this.sceneItems = new ArrayList<>();
        this.context = context;
        // Order matters, since positions index this list. The DOMESTIC heading sits at 0, with
        // House, Apartment and Villa at 1 to 3. The COMMERCIAL heading follows at 4, with its
        // eight scenes at 5 to 12. Headings carry NoSelect's type value instead of a scene type.
        sceneItems.add(new SceneItem(SceneType.DOMESTIC.getSceneTypeName(),SiteSceneType.NoSelect.getType(), SceneType.DOMESTIC, SceneListType.SCENE_TITLE));
        sceneItems.add(new SceneItem(SiteSceneType.House.getName(),SiteSceneType.House.getType(), SceneType.DOMESTIC,SceneListType.SCENE));
        sceneItems.add(new SceneItem(SiteSceneType.Apartment.getName(),SiteSceneType.Apartment.getType(), SceneType.DOMESTIC,SceneListType.SCENE));
        sceneItems.add(new SceneItem(SiteSceneType.Villa.getName(),SiteSceneType.Villa.getType(), SceneType.DOMESTIC,SceneListType.SCENE));
        sceneItems.add(new SceneItem(SceneType.COMMERCIAL.getSceneTypeName(),SiteSceneType.NoSelect.getType(), SceneType.COMMERCIAL, SceneListType.SCENE_TITLE));
        sceneItems.add(new SceneItem(SiteSceneType.Shop.getName(),SiteSceneType.Shop.getType(), SceneType.COMMERCIAL,SceneListType.SCENE));
        sceneItems.add(new SceneItem(SiteSceneType.Office.getName(),SiteSceneType.Office.getType(), SceneType.COMMERCIAL,SceneListType.SCENE));
        sceneItems.add(new SceneItem(SiteSceneType.Factory.getName(),SiteSceneType.Factory.getType(), SceneType.COMMERCIAL,SceneListType.SCENE));
        sceneItems.add(new SceneItem(SiteSceneType.Hotel.getName(),SiteSceneType.Hotel.getType(), SceneType.COMMERCIAL,SceneListType.SCENE));
        sceneItems.add(new SceneItem(SiteSceneType.Restaurant.getName(),SiteSceneType.Restaurant.getType(), SceneType.COMMERCIAL,SceneListType.SCENE));
        sceneItems.add(new SceneItem(SiteSceneType.Community.getName(),SiteSceneType.Community.getType(), SceneType.COMMERCIAL,SceneListType.SCENE));
        sceneItems.add(new SceneItem(SiteSceneType.School.getName(),SiteSceneType.School.getType(), SceneType.COMMERCIAL,SceneListType.SCENE));
        sceneItems.add(new SceneItem(SiteSceneType.Others.getName(),SiteSceneType.Others.getType(), SceneType.COMMERCIAL,SceneListType.SCENE));
    }

    /**
     * Matched against rows by name, not by identity, so any SceneItem with the same name marks
     * that row.
     */
    public SceneItem selectedScene;
    @Override
    public final int getCount() {

        if (sceneItems == null) {
            return 0;
        }

        return sceneItems.size();
    }

    @Override
    public final Object getItem(int position) {
        return sceneItems.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Returns the ordinal of the item's list type, and any item whose type is not SCENE_TITLE is
     * treated as a scene row. For position 4, the COMMERCIAL heading, this gives SCENE_TITLE's
     * ordinal.
     */
    @Override
    public final int getItemViewType(int position) {
        SceneItem sceneItem = sceneItems.get(position);
        if (sceneItem.listType == SceneListType.SCENE_TITLE)
            return SceneListType.SCENE_TITLE.ordinal();
        else
            return SceneListType.SCENE.ordinal();
    }

    /**
     * ListView requires every value from getItemViewType to lie between 0 and this count minus
     * one, so the ordinals of SCENE_TITLE and SCENE must each be 0 or 1.
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }


    @Override
    public final View getView(int paramInt, View conView, ViewGroup paramViewGroup) {
        int viewType = getItemViewType(paramInt);
        IconTextHolder iconTextHolder = null;
        TextHolder textHolder =null;
        if (conView == null) {
            int titleType = SceneListType.SCENE_TITLE.ordinal();
            if (viewType == titleType) {
                textHolder = new TextHolder();
                conView = LayoutInflater.from(context).inflate( R.layout.scene_type_adapter_item_layout,  paramViewGroup, false);
                textHolder.nameView = (TextView)conView.findViewById(R.id.scene_type);
                conView.setTag(textHolder);
            } else {
                iconTextHolder = new IconTextHolder();
                conView = LayoutInflater.from(context).inflate( R.layout.time_zone_adapter_item_layout,  paramViewGroup, false);
                iconTextHolder.nameView = conView.findViewById(R.id.general_adapter_text_view);
                iconTextHolder.iconView = conView.findViewById(R.id.general_adapter_image_view);
                conView.setTag(iconTextHolder);
            }
        } else {
            // ListView only passes back a convertView that was created for the same view type, so
            // this tag cast matches the holder stored when the view was inflated.
            if (viewType == SceneListType.SCENE_TITLE.ordinal()) {
                textHolder = (TextHolder) conView.getTag();
            } else {
                iconTextHolder = (IconTextHolder) conView.getTag();
            }
        }

        SceneItem sceneItem  =  sceneItems.get(paramInt);
        if (textHolder != null) {
            textHolder.nameView.setText(sceneItem.name);
        }
        if (iconTextHolder != null) {
            iconTextHolder.nameView.setText(sceneItem.name);
            // Visibility is set in both cases because a recycled row may still show the icon from
            // the item it displayed before.
            if (selectedScene!=null && selectedScene.name.equals(sceneItem.name)) {
                iconTextHolder.iconView.setVisibility(View.VISIBLE);
            }
            else {
                iconTextHolder.iconView.setVisibility(View.GONE);
            }
        }
        return conView;
    }


}
