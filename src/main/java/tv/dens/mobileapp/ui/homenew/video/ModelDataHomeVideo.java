package tv.dens.mobileapp.ui.homenew.video;

import tv.dens.mobileapp.ui.homenew.densoriginal.ModelDataHomeDensOriginal;

/** One tile of the home Video grid; same fields as ModelDataHomeDensOriginal. */
public class ModelDataHomeVideo extends ModelDataHomeDensOriginal {
}
