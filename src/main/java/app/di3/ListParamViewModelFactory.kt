package app.di3

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.model.response.DensityUtils
import app.photopicker.MediaStoreImage
import app.photopicker.PhotoDetailViewModel
import java.util.ArrayList
import kotlin.jvm.functions.Function2

object ListParamViewModelFactory : Function2<Scope, ParametersHolder, PhotoDetailViewModel> {
    /**
     * Both values come only from p2, first a MediaStoreImage and then an ArrayList. If either
     * yields null, b_2 is thrown, and the image is checked first.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PhotoDetailViewModel = PhotoDetailViewModel(
        p2.getOrNull<MediaStoreImage>(MediaStoreImage::class)
            ?: throw DefinitionParameterException(DensityUtils.appendClassName(MediaStoreImage::class.java, StringBuilder("No value found for type '"), '\'')),
        p2.getOrNull(ArrayList::class)
            ?: throw DefinitionParameterException(DensityUtils.appendClassName(ArrayList::class.java, StringBuilder("No value found for type '"), '\''))
    )
}
