/*
 * Supplies the drive school pager with EcoDriveSchoolPageFragment pages, built by
 * newInstance(position). The page count depends on the static
 * EcoDriveSchoolContentsNew.currentMode. Because every item reports POSITION_NONE,
 * notifyDataSetChanged makes FragmentStatePagerAdapter drop and rebuild all pages, so a mode
 * change shows new pages.
 */
package com.tormefen.kr.tumble.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

class DriveSchoolPagerAdapter extends FragmentStatePagerAdapter {
    final EcoDriveSchoolContentsNew activity;

    public DriveSchoolPagerAdapter(EcoDriveSchoolContentsNew ecoDriveSchoolContentsNew, FragmentManager childFragmentManager) {
        super(childFragmentManager);
        this.activity = ecoDriveSchoolContentsNew;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns POSITION_NONE for every object, whatever it is.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Modes 1000 and 1001 give 8 pages and any other mode gives 6. With currentMode 1001,
        // positions 0 to 7 exist; with currentMode 5, only positions 0 to 5 exist.
        if (EcoDriveSchoolContentsNew.currentMode == 1000 || EcoDriveSchoolContentsNew.currentMode == 1001) {
            return 8;
        }
        return 6;
    }

    @Override
    public Fragment getItem(int position) {
        if (EcoDriveSchoolContentsNew.currentMode == 1000) {
            return EcoDriveSchoolPageFragment.newInstance(position);
        }
        if (EcoDriveSchoolContentsNew.currentMode == 1001) {
            return EcoDriveSchoolPageFragment.newInstance(position);
        }
        return EcoDriveSchoolPageFragment.newInstance(position);
    }
}
