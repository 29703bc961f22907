package com.i.iconpakagereader.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.HashMap;
import java.util.Map;

public class IconPackFinder
{

   private static final String TAG = IconPackFinder.class.getSimpleName();

   public static final String THEME_ACTIONS[] = new String[]{"org.adw.launcher.THEMES", "com.gau.go.launcherex.theme"};

   public static final String THEME_CATEGORIES[] = new String[]{"com.fede.launcher.THEME_ICONPACK", "com.anddoes.launcher.THEME", "com.teslacoilsw.launcher.THEME"};

   // Collects icon packs keyed by package name, found through launcher theme actions and categories
   public static Map<String, AppEntry> findIconPacks(Context ctx)
   {
      Intent actionQuery = new Intent();
      Map<String, AppEntry> iconPacks = new HashMap<String, AppEntry>();
      PackageManager packageManager = ctx.getPackageManager();

      for (String action : THEME_ACTIONS)
      {
         // setAction replaces the previous action, so one Intent can be reused for every action
         // query.
         actionQuery.setAction(action);
         for (ResolveInfo resInfo : packageManager.queryIntentActivities(actionQuery, 0))
         {
            AppEntry info = new AppEntry(resInfo, packageManager);
            // The map is keyed by package name, so a package found by several actions or
            // categories keeps only the last entry built for it.
            iconPacks.put(resInfo.activityInfo.packageName, info);
         }
      }

      Intent categoryQuery = new Intent("android.intent.action.MAIN");
      for (String category : THEME_CATEGORIES)
      {
         // An intent must match every category it carries, so categories are added one at a time.
         categoryQuery.addCategory(category);
         for (ResolveInfo resInfo : packageManager.queryIntentActivities(categoryQuery, 0))
         {
            AppEntry info = new AppEntry(resInfo, packageManager);
            iconPacks.put(resInfo.activityInfo.packageName, info);
         }
         // Removing the category keeps it from narrowing the next query.
         categoryQuery.removeCategory(category);
      }
      return iconPacks;
   }
}
