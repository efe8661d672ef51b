package tv.dens.mobileapp.ui.densplay.banner;

import tv.dens.mobileapp.ui.shortmovie.banner.ModelBannerShortMovie;

/** One Esport Arena banner; same fields as ModelBannerShortMovie. */
public class ModelBannerEsportarena extends ModelBannerShortMovie {
}
