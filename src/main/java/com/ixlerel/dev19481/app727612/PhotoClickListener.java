/*
 * A callback that receives the position of the photo the user picked.
 */
package com.ixlerel.dev19481.app727612;

public interface PhotoClickListener
{
    void onPhotoSelected(int position);
}
