package com.seltefen.oshoperuser.beans;

/**
 * The home page data under the name the home tab uses; the same JSON as HomePageData.
 */
public class FragmentOneBean extends HomePageData {
}
