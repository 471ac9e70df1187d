/*
 * The ad positions a screen can ask AdLoader for; CONTENT_AD is the only one.
 */
package com.ixlerel.dev19481.app727612;

public enum AdPlacement
{
    CONTENT_AD
}
