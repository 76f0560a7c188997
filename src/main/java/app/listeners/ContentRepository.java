package app.listeners;

import com.velnonor.text_on_photo.data.model.ImageData;
import com.velnonor.text_on_photo.data.model.Result;

import java.util.List;

/**
 * Each lookup delivers a Result through its continuation argument; searchImages yields ImageData
 * items, and the rest yield strings.
 */
public interface ContentRepository {

    Object getGradients(u.j.d<? super Result<List<String>>> continuation);

    Object getColors(u.j.d<? super Result<List<String>>> continuation);

    Object getImagesByCategory(String category, u.j.d<? super Result<List<String>>> continuation);

    Object getPatterns(u.j.d<? super Result<List<String>>> continuation);

    Object getStickers(u.j.d<? super Result<List<String>>> continuation);

    Object getTextures(u.j.d<? super Result<List<String>>> continuation);

    Object searchImages(String query, u.j.d<? super Result<List<ImageData>>> continuation);
}
