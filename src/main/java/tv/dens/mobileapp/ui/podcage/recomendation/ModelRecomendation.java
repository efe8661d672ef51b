package tv.dens.mobileapp.ui.podcage.recomendation;

import tv.dens.mobileapp.ui.home.podcage.ModelPodcage;

/** One recommended podcast; same fields as ModelPodcage. */
public class ModelRecomendation extends ModelPodcage {
}
