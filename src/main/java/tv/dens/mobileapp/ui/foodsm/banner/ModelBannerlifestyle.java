package tv.dens.mobileapp.ui.foodsm.banner;

import tv.dens.mobileapp.ui.shortmovie.banner.ModelBannerShortMovie;

/** One lifestyle banner; same fields as ModelBannerShortMovie. */
public class ModelBannerlifestyle extends ModelBannerShortMovie {
}
