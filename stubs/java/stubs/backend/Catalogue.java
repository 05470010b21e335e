package stubs.backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The backend replacement's catalogue, read from stubs/backend/catalogue.json on the class path:
 * categories, albums with their episodes, subjects, hot words, filter tags, activities, popups,
 * stickers, member tasks, the app settings, the text pages and the push messages. Ids of episodes are the album id
 * times 100 plus the episode's rank. Stickers are numbered from 1 in the order the sign-in hands them out, the order of
 * the sticker book, as the app's sticker book turns a sticker id into the offset of its first page.
 */
final class Catalogue {
    static final class Category {
        long id;
        long parent;
        String name;
        String title;
        String color;
        /** A link the app opens in place of a feed (its search tab). */
        String openUrl = "";
        /** The app's language mode it is listed in: 0 Chinese, 1 English. */
        int languageMode;
    }

    static final class Album {
        long id;
        String title;
        String intro;
        List<Long> categories;
        List<String> tags;
        String color;
        int seconds;
        List<String> episodes;
        /** The definitions its episodes are offered in ("360p", "720p"); 360p alone when none are listed. */
        List<String> definitions;
        /** Only members play it in full. */
        boolean member;
        /** The id of its English version, which the detail offers as the album's second language. */
        long english;

        boolean isEnglish() {
            return tags.contains("en");
        }

        long episodeId(int rank) {
            return id * 100 + rank;
        }

        /** Whether every one of the words occurs in the title, intro, an episode title or a tag. */
        boolean matches(List<String> words) {
            StringBuilder text = new StringBuilder(title).append(' ').append(intro);
            for (String episode : episodes) {
                text.append(' ').append(episode);
            }
            for (String tag : tags) {
                text.append(' ').append(tag);
            }
            String haystack = text.toString().toLowerCase(Locale.ROOT);
            for (String word : words) {
                if (!haystack.contains(word.toLowerCase(Locale.ROOT))) {
                    return false;
                }
            }
            return !words.isEmpty();
        }
    }

    static final class Subject {
        long id;
        String title;
        List<Long> albums;
    }

    static final class FilterOption {
        int id;
        String name;
        String tag;
    }

    static final class FilterGroup {
        int id;
        String name;
        List<FilterOption> options;
    }

    static final class Activity {
        long id;
        int type;
        String title;
        String description;
        String color;
        int startDay;
        int days;
    }

    static final class Popup {
        long id;
        String color;
        /** The activity whose page the popup's image opens. */
        long activity;
    }

    static final class Sticker {
        long id;
        String name;
        String color;
    }

    static final class MemberTask {
        int type;
        String title;
        int days;
        String schema;
        String schemaTitle;
    }

    static final class Page {
        String title;
        String text;
    }

    static final class Member {
        String schema;
        String schemaTitle;
    }

    List<Category> categories;
    List<Album> albums;
    List<Subject> subjects;
    Map<String, List<Long>> subjectsInCategory;
    List<String> hotWords;
    List<FilterGroup> filterTags;
    List<Activity> activities;
    List<Popup> popups;
    List<Sticker> stickers;
    List<MemberTask> memberTasks;
    Member member;
    /** The app settings service's "app_settings": the values of the app's setting items. */
    com.google.gson.JsonObject appSettings;
    Map<String, Page> pages;
    /** the push messages the push server sends each device once */
    List<Push> pushes;

    static final class Push {
        long id;
        String title;
        String text;
        /** the app link the message opens */
        String link;
    }

    static Catalogue load() {
        InputStream in = Catalogue.class.getResourceAsStream("/stubs/backend/catalogue.json");
        if (in == null) {
            throw new IllegalStateException("stubs/backend/catalogue.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Catalogue.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    Category category(long id) {
        for (Category category : categories) {
            if (category.id == id) {
                return category;
            }
        }
        return null;
    }

    Album album(long id) {
        for (Album album : albums) {
            if (album.id == id) {
                return album;
            }
        }
        return null;
    }

    /** The Chinese album whose English version the album is, or the album itself. */
    Album chineseOf(Album album) {
        for (Album other : albums) {
            if (other.english == album.id) {
                return other;
            }
        }
        return album;
    }

    /** The album of an episode id, or of an album id. */
    Album albumOfEpisodeOrAlbum(long id) {
        Album album = album(id);
        return album != null ? album : album(id / 100);
    }

    Subject subject(long id) {
        for (Subject subject : subjects) {
            if (subject.id == id) {
                return subject;
            }
        }
        return null;
    }

    List<Album> albumsIn(long categoryId) {
        List<Album> result = new ArrayList<>();
        for (Album album : albums) {
            if (album.categories.contains(categoryId)) {
                result.add(album);
            }
        }
        return result;
    }

    Sticker sticker(long id) {
        for (Sticker sticker : stickers) {
            if (sticker.id == id) {
                return sticker;
            }
        }
        return null;
    }
}
