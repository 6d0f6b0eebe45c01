/*
 * Switches which fragment is visible in one container by hiding the current one and showing or
 * adding the target, all in one transaction. It keeps a list of tags with the most recently shown
 * tag last, and curfrag remembers the shown fragment between calls. When savedInstanceState is
 * non-null, the tag list is reloaded from its "str" entry, so the caller must save getTaglist()
 * under that key. Listed fragments that are added are hidden before the target is shown.
 */
package com.velnetro.risense.common.utils;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cytaza.base_common.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class FragmentUtils {

    /**
     * Tags in show order; each shown tag is removed and re-added, so [a, b] becomes [b, a] after
     * showing a.
     */
    private List<String> taglist = new ArrayList<>();
    private Fragment curfrag = null;


   public void Hidechangefragment(FragmentManager fm, Fragment baby, @IdRes int containerViewId, Bundle savedInstanceState, String tag) {
        FragmentTransaction ft = fm.beginTransaction();

        if(savedInstanceState==null)
        {
            if(curfrag!=null && curfrag.isAdded())
            {
                ft.hide(curfrag);

            }
            // A fragment already registered under the tag takes priority over the passed baby, so
            // the same tag is not added a second time.
            Fragment fragment1 = fm.findFragmentByTag(tag);

            if(null!=fragment1)
            {
                if(fragment1.isAdded())
                {
                    ft.show(fragment1);
                    taglist.remove(tag);
                    taglist.add(tag);

                }
                // baby is replaced by the found fragment so that curfrag points at the instance
                // held by the manager.
                baby = fragment1;


            }
            else  if(baby!=null && baby.isAdded())
            {
                ft.show(baby);
                taglist.remove(tag);
                taglist.add(tag);
            }
            else
            {
                if(null!=baby)
                {
                    taglist.remove(tag);
                    taglist.add(tag);
                    AppLogger.d("Hidechangefragment: "+tag+"size---"+taglist.size());
                    // A new fragment is added with its tag so later calls can find it through
                    // findFragmentByTag.
                    ft.add(containerViewId, baby, tag);
                }

            }
            curfrag = baby;
        }
        else
        {
            AppLogger.d("Hidechangefragment: "+"sadasdasd123123123"+tag);

            taglist = savedInstanceState.getStringArrayList("str");
            for (int i = 0; i < taglist.size(); i++) {
                if(!taglist.equals(tag))
                {
                    Fragment fragment = fm.findFragmentByTag(taglist.get(i));
                    if(fragment!=null && fragment.isAdded())
                    {
                        ft.hide(fragment);
                    }
                }
            }

            Fragment fragment = fm.findFragmentByTag(tag);
            if(null!=fragment)
            {
                if(fragment.isAdded())
                {
                    AppLogger.d("Hidechangefragment: "+"show了");

                    ft.show(fragment);
                    taglist.remove(tag);
                    taglist.add(tag);
                }



            }
            else
            {
                AppLogger.d("Hidechangefragment: "+"是空的");
                if(baby!=null && baby.isAdded())
                {
                    ft.show(baby);
                    taglist.remove(tag);
                    taglist.add(tag);
                }
                else
                {
                    if(null!=baby)
                    {
                        taglist.remove(tag);
                        taglist.add(tag);
                        ft.add(containerViewId, baby,tag);
                    }

                }


            }
            // After a restore, the current fragment is looked up from the last tag instead of
            // being taken from baby.
            curfrag = fm.findFragmentByTag(taglist.get(taglist.size()-1));

        }

        // commitAllowingStateLoss lets the switch run after the host has saved its state, at the
        // cost of the change being lost if that state is restored.
        ft.commitAllowingStateLoss();
    }

    public List<String> getTaglist() {
        return taglist;
    }
}
