package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.pb.Common;
import com.torravan.android.business.kidbase.entity.pb.LvideoApi;
import com.torravan.android.business.kidbase.entity.pb.LvideoCommon;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * The kids API of the backend replacement (a stand-in for the app's server): answers the paths of
 * business/kidbase/base/app/ApiPaths with the protobuf messages of entity/pb, built from the
 * catalogue and from the per-child state (favourites, watch history, settings) clients stored.
 * Store keeps the state between starts, all but the transient fields (uploads stay for one start).
 */
final class KidsApi {
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final int ALBUM = 1;

    private final transient Catalogue catalogue;

    private final Map<Long, Api.Child> children = new LinkedHashMap<>();
    private long nextChildId = 30001;
    /** child id to content id to {content type, timestamp} */
    private final Map<Long, LinkedHashMap<Long, long[]>> favourites = new HashMap<>();
    /** child id to content id to {content type, timestamp, album id, rank, watch time} */
    private final Map<Long, LinkedHashMap<Long, long[]>> history = new HashMap<>();
    private final Map<Long, Long> timeLimits = new HashMap<>();
    /** content id to {content type, timestamp} */
    private final LinkedHashMap<Long, long[]> forbidden = new LinkedHashMap<>();
    private final List<LocalDate> signInDays = new ArrayList<>();
    private final LinkedHashMap<Long, Integer> ownedStickers = new LinkedHashMap<>();
    private final Set<Integer> finishedTasks = new HashSet<>();
    private final Set<Integer> claimedTasks = new HashSet<>();
    private final transient Set<String> uploadTokens = new HashSet<>();
    private final transient Map<String, byte[]> uploads = new HashMap<>();
    private final transient Map<String, Long> uploadOwners = new HashMap<>();
    private final Map<Long, Integer> lotteryShares = new HashMap<>();

    KidsApi(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    private interface Route {
        Response answer(Request request, Matcher match);
    }

    private final transient Map<Pattern, Route> routes = new LinkedHashMap<>();

    {
        route("/video/kids/v1/sub_categories/?(\\d*)", this::categories);
        route("/video/kids/v1/categories/(\\d+)", this::categoryContent);
        route("/video/kids/subject/(\\d+)", this::subject);
        route("/video/kids/album/(\\d+)", this::album);
        route("/video/kids/album/(\\d+)/episodes", this::episodes);
        route("/video/kids/albums/(\\d+)/related_albums", this::relatedAlbums);
        route("/video/kids/activities", this::activities);
        route("/video/kids/activities/(\\d+)/lottery/share", this::lotteryShare);
        route("/video/kids/filter/tags", this::filterTags);
        route("/video/kids/filter", this::filter);
        route("/video/kids/popups/home_page", this::popups);
        route("/video/kids/hot_words", this::hotWords);
        route("/video/kids/suggest", this::suggest);
        route("/video/kids/search_content", this::search);
        route("/video/kids/forbidden", this::forbidden);
        route("/video/kids/children", this::children);
        route("/video/kids/children/(\\d+)", this::child);
        route("/video/kids/children/(\\d+)/favourite", this::favourites);
        route("/video/kids/children/(\\d+)/watch_history", this::watchHistory);
        route("/video/kids/children/(\\d+)/settings", this::settings);
        route("/video/kids/children/(\\d+)/recommendations", this::recommendations);
        route("/video/kids/user/startup_control", this::startupControl);
        route("/video/kids/users/login", this::userLogin);
        route("/video/kids/users", this::user);
        route("/video/kids/members/tasks", this::memberTasks);
        route("/video/kids/members/tasks/rewards", this::claimRewards);
        route("/video/kids/members/quantity", this::memberQuantity);
        route("/video/kids/actions/finish_sharing", this::finishSharing);
        route("/video/kids/sign_in/latest_days", this::signIn);
        route("/video/kids/user/sticker_history", this::stickerHistory);
        route("/video/kids/ugc_video/upload_token", this::uploadToken);
        route("/video/kids/ugc_video/upload", this::uploadBytes);
        route("/video/kids/ugc_video/upload_video", this::uploadVideo);
        route("/vapp/lvideo/api/info", this::playInfo);
        route("/video/play", this::playInfo);
        route("/videofe/kids/report_v2.html", this::reportPage);
        route("/videofe/kids/activity.html", this::activityPage);
        route("/video/kids/pages/(user_agreement|privacy_policy)", this::page);
    }

    private void route(String regex, Route route) {
        routes.put(Pattern.compile(regex + "/?"), route);
    }

    synchronized Response handle(Request request) {
        for (Map.Entry<Pattern, Route> entry : routes.entrySet()) {
            Matcher match = entry.getKey().matcher(request.path);
            if (match.matches()) {
                return entry.getValue().answer(request, match);
            }
        }
        return Response.notFound(request.path);
    }

    synchronized byte[] upload(String id) {
        return uploads.get(id);
    }

    // ---- message pieces ----

    private static Common.BaseResponse ok() {
        Common.BaseResponse base = new Common.BaseResponse();
        base.statusCode = 0;
        base.statusMessage = "success";
        return base;
    }

    private static Common.BaseResponse error(int code, String message) {
        Common.BaseResponse base = new Common.BaseResponse();
        base.statusCode = code;
        base.statusMessage = message;
        return base;
    }

    /** The next page's offset and count when more items follow, else an empty map. */
    private static Api.Paging paging(int offset, int count, int total) {
        Api.Paging paging = new Api.Paging();
        paging.prev = new HashMap<>();
        paging.next = new HashMap<>();
        if (offset > 0) {
            paging.prev.put("offset", String.valueOf(Math.max(0, offset - count)));
            paging.prev.put("count", String.valueOf(count));
        }
        if (offset + count < total) {
            paging.next.put("offset", String.valueOf(offset + count));
            paging.next.put("count", String.valueOf(count));
        }
        return paging;
    }

    /**
     * As paging, with next params while this page holds items: the app's filter page and home feed
     * stop only on a page with none (with no next params they ask for the first page again).
     */
    private static Api.Paging pagingToEmptyPage(int offset, int count, int total) {
        Api.Paging paging = paging(offset, count, total);
        if (offset < total) {
            paging.next.put("offset", String.valueOf(offset + count));
            paging.next.put("count", String.valueOf(count));
        }
        return paging;
    }

    private static <T> List<T> page(List<T> items, int offset, int count) {
        int from = Math.min(Math.max(offset, 0), items.size());
        int to = Math.min(from + Math.max(count, 0), items.size());
        return new ArrayList<>(items.subList(from, to));
    }

    private static int offset(Request request) {
        return (int) Math.max(0, request.longParam("offset", 0));
    }

    private static int count(Request request, int fallback) {
        int count = (int) request.longParam("count", fallback);
        return count > 0 ? count : fallback;
    }

    private static LvideoCommon.ImageUrl image(String base, String color) {
        LvideoCommon.ImageUrl image = new LvideoCommon.ImageUrl();
        image.url = BackendServer.imageUrl(base, color);
        image.uri = color;
        image.width = 160;
        image.height = 90;
        image.urlList = new String[]{image.url};
        image.largeUrlList = new String[]{image.url};
        image.mediumUrlList = new String[]{image.url};
        image.thumbUrlList = new String[]{image.url};
        return image;
    }

    /** Both languages for an album with an English version (or the English version itself), else its own. */
    private int[] languages(Catalogue.Album album) {
        if (catalogue.chineseOf(album).english != 0) {
            return new int[]{0, 1};
        }
        return album.isEnglish() ? new int[]{1} : new int[]{0};
    }

    /** The app's language mode of a request (language_mode): 0 Chinese, 1 English. */
    private static int languageMode(Request request) {
        return request.longParam("language_mode", 0) == 1 ? 1 : 0;
    }

    /** The albums listed in the request's language mode: those in a category of that mode. */
    private List<Catalogue.Album> inMode(Request request, List<Catalogue.Album> albums) {
        List<Catalogue.Album> result = new ArrayList<>();
        for (Catalogue.Album album : albums) {
            for (Long id : album.categories) {
                Catalogue.Category category = catalogue.category(id);
                if (category != null && category.languageMode == languageMode(request)) {
                    result.add(album);
                    break;
                }
            }
        }
        return result;
    }

    /** An activity's page, as the app's browser opens it. */
    private static String activityLink(Request request, long id) {
        return request.base + "/videofe/kids/activity.html?id=" + id;
    }

    private Api.CardInfo card(Request request, Catalogue.Album album) {
        Api.CardInfo card = new Api.CardInfo();
        card.contentId = album.id;
        card.contentType = ALBUM;
        card.title = album.title;
        card.cover = new LvideoCommon.ImageUrl[]{image(request.base, album.color)};
        card.languages = languages(album);
        card.preferredLanguage = album.isEnglish() ? 1 : 0;
        card.logPb = "{\"group_id\":\"" + album.id + "\"}";
        card.episodeCount = album.episodes.size();
        card.forbidden = forbidden.containsKey(album.id);
        return card;
    }

    private LvideoCommon.Episode episode(Request request, Catalogue.Album album, int rank) {
        LvideoCommon.Episode episode = new LvideoCommon.Episode();
        episode.episodeId = album.episodeId(rank);
        episode.albumId = album.id;
        episode.rank = rank;
        episode.seq = rank;
        episode.seqOld = String.valueOf(rank);
        episode.title = album.episodes.get(rank - 1);
        episode.name = episode.title;
        episode.intro = album.intro;
        episode.coverList = new LvideoCommon.ImageUrl[]{image(request.base, album.color)};
        episode.shareUrl = request.base + "/share/" + album.id;
        episode.logPb = "{\"group_id\":\"" + episode.episodeId + "\"}";
        // episodes play in full, with valid tokens; a member-only album's are a VIP preview (3) for non-members
        episode.vipPlayControl = album.member && BackendServer.memberType() == 0 ? 3 : 1;
        LvideoCommon.VideoInfo video = new LvideoCommon.VideoInfo();
        video.vid = String.valueOf(episode.episodeId);
        video.duration = album.seconds;
        video.width = 160;
        video.height = 90;
        video.businessToken = token(episode.episodeId);
        video.authToken = token(album.id);
        episode.videoInfo = video;
        return episode;
    }

    private static String token(long id) {
        return Long.toHexString(id * 2654435761L);
    }

    private LvideoCommon.Album albumInfo(Request request, Catalogue.Album album) {
        LvideoCommon.Album info = new LvideoCommon.Album();
        info.albumId = album.id;
        info.title = album.title;
        info.intro = album.intro;
        info.totalEpisodes = album.episodes.size();
        info.latestSeq = album.episodes.size();
        info.coverList = new LvideoCommon.ImageUrl[]{image(request.base, album.color)};
        info.tagList = album.tags.toArray(new String[0]);
        info.shareUrl = request.base + "/share/" + album.id;
        info.logPb = "{\"group_id\":\"" + album.id + "\"}";
        // bit 4: a member-only album
        info.attribute = album.member ? 4 : 0;
        return info;
    }

    private Api.Category category(Request request, Catalogue.Category category) {
        Api.Category out = new Api.Category();
        out.id = category.id;
        out.name = category.name;
        out.title = category.title;
        out.iconUrl = BackendServer.imageUrl(request.base, category.color);
        out.bgUrl = "";
        out.openUrl = category.openUrl;
        out.contentType = ALBUM;
        return out;
    }

    private List<Catalogue.Album> albums(List<Long> ids) {
        List<Catalogue.Album> result = new ArrayList<>();
        for (Long id : ids) {
            Catalogue.Album album = catalogue.album(id);
            if (album != null) {
                result.add(album);
            }
        }
        return result;
    }

    // ---- catalogue ----

    private Response categories(Request request, Matcher match) {
        long parent = match.group(1).isEmpty() ? 0 : Long.parseLong(match.group(1));
        List<Api.Category> result = new ArrayList<>();
        for (Catalogue.Category category : catalogue.categories) {
            if (category.parent == parent && category.languageMode == languageMode(request)) {
                result.add(category(request, category));
            }
        }
        Api.GetCategoriesResponse response = new Api.GetCategoriesResponse();
        response.baseResp = ok();
        response.categories = result.toArray(new Api.Category[0]);
        return Response.protobuf(response);
    }

    /** A category's feed: its subjects (cell type 0) first, then its albums (cell type 1), paged. */
    private Response categoryContent(Request request, Matcher match) {
        Catalogue.Category category = catalogue.category(Long.parseLong(match.group(1)));
        Api.GetCategoryContentResponse response = new Api.GetCategoryContentResponse();
        if (category == null) {
            response.baseResp = error(20002, "no such category");
            return Response.protobuf(response);
        }
        List<Api.Cell> cells = new ArrayList<>();
        List<Long> subjects = catalogue.subjectsInCategory.get(String.valueOf(category.id));
        if (subjects != null) {
            for (Long id : subjects) {
                Catalogue.Subject subject = catalogue.subject(id);
                if (inMode(request, albums(subject.albums)).isEmpty()) {
                    continue;
                }
                Api.Cell cell = new Api.Cell();
                cell.cellType = 0;
                cell.cellStyle = 2;
                cell.contentId = subject.id;
                cell.title = subject.title;
                List<LvideoCommon.ImageUrl> covers = new ArrayList<>();
                for (Catalogue.Album album : inMode(request, albums(subject.albums))) {
                    covers.add(image(request.base, album.color));
                }
                cell.cover = covers.toArray(new LvideoCommon.ImageUrl[0]);
                cell.logPb = "{\"group_id\":\"" + subject.id + "\"}";
                cell.schema = "ggllocal://subject?id=" + subject.id;
                cell.languages = new int[]{0};
                cells.add(cell);
            }
        }
        List<Catalogue.Album> albums = inMode(request, catalogue.albumsIn(category.id));
        // A preferred album (sent with a pull refresh) leads the albums when the category holds it.
        long preferred = request.longParam("preferred_album_id", 0);
        for (int i = 0; i < albums.size(); i++) {
            if (albums.get(i).id == preferred) {
                albums.add(0, albums.remove(i));
            }
        }
        for (Catalogue.Album album : albums) {
            Api.CardInfo card = card(request, album);
            Api.Cell cell = new Api.Cell();
            cell.cellType = 1;
            cell.cellStyle = 0;
            cell.contentId = album.id;
            cell.title = album.title;
            cell.cover = card.cover;
            cell.languages = card.languages;
            cell.preferredLanguage = card.preferredLanguage;
            cell.logPb = card.logPb;
            cell.forbidden = card.forbidden;
            cell.schema = "ggllocal://detail?albumid=" + album.id;
            cells.add(cell);
        }
        int offset = offset(request);
        int count = count(request, 20);
        response.baseResp = ok();
        response.category = category(request, category);
        response.cell = page(cells, offset, count).toArray(new Api.Cell[0]);
        response.paging = pagingToEmptyPage(offset, count, cells.size());
        return Response.protobuf(response);
    }

    private Response subject(Request request, Matcher match) {
        Catalogue.Subject subject = catalogue.subject(Long.parseLong(match.group(1)));
        Api.GetSubjectResponse response = new Api.GetSubjectResponse();
        if (subject == null) {
            response.baseResp = error(20002, "no such subject");
            return Response.protobuf(response);
        }
        List<Api.SubjectCell> cells = new ArrayList<>();
        for (Catalogue.Album album : inMode(request, albums(subject.albums))) {
            Api.CardInfo card = card(request, album);
            Api.SubjectCell cell = new Api.SubjectCell();
            cell.cellType = 1;
            cell.contentId = album.id;
            cell.title = album.title;
            cell.cover = card.cover;
            cell.preferredLanguage = card.preferredLanguage;
            cell.logPb = card.logPb;
            cell.forbidden = card.forbidden;
            cells.add(cell);
        }
        int offset = offset(request);
        int count = count(request, 20);
        response.baseResp = ok();
        response.subject = new Api.Subject();
        response.subject.id = subject.id;
        response.subject.title = subject.title;
        response.cell = page(cells, offset, count).toArray(new Api.SubjectCell[0]);
        response.paging = paging(offset, count, cells.size());
        return Response.protobuf(response);
    }

    /** An album with the episode asked for (episode_id), else the one last watched, else the first. */
    private Response album(Request request, Matcher match) {
        Catalogue.Album album = catalogue.albumOfEpisodeOrAlbum(Long.parseLong(match.group(1)));
        Api.GetAlbumResponse response = new Api.GetAlbumResponse();
        if (album == null) {
            response.baseResp = error(20002, "no such album");
            return Response.protobuf(response);
        }
        long childId = request.longParam("child_id", 0);
        long[] watched = history.containsKey(childId) ? history.get(childId).get(album.id) : null;
        int rank = 1;
        long episodeId = request.longParam("episode_id", 0);
        if (episodeId / 100 == album.id && episodeId % 100 >= 1 && episodeId % 100 <= album.episodes.size()) {
            rank = (int) (episodeId % 100);
        } else if (watched != null && watched[3] >= 1 && watched[3] <= album.episodes.size()) {
            rank = (int) watched[3];
        }
        Api.CompositeAlbum composite = new Api.CompositeAlbum();
        composite.id = album.id;
        composite.selections = new HashMap<>();
        // an album with an English version holds both, language 0 the Chinese and 1 the English one
        Catalogue.Album chinese = catalogue.chineseOf(album);
        for (Catalogue.Album version : chinese.english != 0 ? Arrays.asList(chinese, catalogue.album(chinese.english)) : Arrays.asList(album)) {
            Api.PlayableAlbum playable = new Api.PlayableAlbum();
            playable.album = albumInfo(request, version);
            playable.episode = episode(request, version, Math.min(rank, version.episodes.size()));
            composite.selections.put(version.isEnglish() ? 1 : 0, playable);
        }
        composite.favourite = favourites.containsKey(childId) && favourites.get(childId).containsKey(album.id);
        composite.forbidden = forbidden.containsKey(album.id);
        composite.watchTime = watched == null ? 0 : (int) watched[4];
        response.baseResp = ok();
        response.album = composite;
        return Response.protobuf(response);
    }

    private Response episodes(Request request, Matcher match) {
        Catalogue.Album album = catalogue.album(Long.parseLong(match.group(1)));
        Api.GetEpisodesResponse response = new Api.GetEpisodesResponse();
        if (album == null) {
            response.baseResp = error(20002, "no such album");
            return Response.protobuf(response);
        }
        // an album with an English version lists the version of album_language, 0 the Chinese and 1 the English one
        Catalogue.Album chinese = catalogue.chineseOf(album);
        if (chinese.english != 0) {
            album = request.longParam("album_language", 0) == 1 ? catalogue.album(chinese.english) : chinese;
        }
        List<LvideoCommon.Episode> all = new ArrayList<>();
        for (int rank = 1; rank <= album.episodes.size(); rank++) {
            all.add(episode(request, album, rank));
        }
        int offset = offset(request);
        int count = count(request, 20);
        response.baseResp = ok();
        response.episode = page(all, offset, count).toArray(new LvideoCommon.Episode[0]);
        response.paging = paging(offset, count, all.size());
        return Response.protobuf(response);
    }

    /** Series: albums sharing a category; recommended: other albums sharing a tag. */
    private Response relatedAlbums(Request request, Matcher match) {
        Catalogue.Album album = catalogue.album(Long.parseLong(match.group(1)));
        Api.GetRelatedAlbumsResponse response = new Api.GetRelatedAlbumsResponse();
        if (album == null) {
            response.baseResp = error(20002, "no such album");
            return Response.protobuf(response);
        }
        List<Api.CardInfo> series = new ArrayList<>();
        List<Api.CardInfo> recommended = new ArrayList<>();
        for (Catalogue.Album other : inMode(request, catalogue.albums)) {
            if (other.id == album.id || forbidden.containsKey(other.id)) {
                continue;
            }
            if (other.categories.contains(album.categories.get(album.categories.size() - 1))) {
                series.add(card(request, other));
            } else if (!java.util.Collections.disjoint(other.tags, album.tags)) {
                recommended.add(card(request, other));
            }
        }
        response.baseResp = ok();
        response.seriesCompositeAlbums = series.toArray(new Api.CardInfo[0]);
        response.recommendedCompositeAlbums = recommended.toArray(new Api.CardInfo[0]);
        return Response.protobuf(response);
    }

    /** The activities running today, of the type asked for (type_id) or of every type. */
    private Response activities(Request request, Matcher match) {
        long type = request.longParam("type_id", 0);
        long today = LocalDate.now(ZONE).atStartOfDay(ZONE).toEpochSecond();
        List<Api.BusinessActivity> result = new ArrayList<>();
        for (Catalogue.Activity activity : catalogue.activities) {
            if (type != 0 && activity.type != type) {
                continue;
            }
            Api.BusinessActivity out = new Api.BusinessActivity();
            out.id = activity.id;
            out.title = activity.title;
            out.description = activity.description;
            out.icon = BackendServer.imageUrl(request.base, activity.color);
            // target type 0: the activity's page in the app's browser
            out.targetType = 0;
            out.jumpLink = activityLink(request, activity.id);
            out.startTime = today + activity.startDay * 86400L;
            out.endTime = out.startTime + activity.days * 86400L;
            out.worksCount = uploads.size();
            out.onlookersCount = lotteryShares.getOrDefault(activity.id, 0);
            result.add(out);
        }
        Api.GetBusinessActivityResponse response = new Api.GetBusinessActivityResponse();
        response.baseResp = ok();
        response.activity = result.toArray(new Api.BusinessActivity[0]);
        return Response.protobuf(response);
    }

    /** Counts a share of an activity's lottery page (JSON, as the browser reads it). */
    private Response lotteryShare(Request request, Matcher match) {
        long id = Long.parseLong(match.group(1));
        JsonObject base = new JsonObject();
        boolean known = false;
        for (Catalogue.Activity activity : catalogue.activities) {
            known |= activity.id == id;
        }
        if (known) {
            lotteryShares.merge(id, 1, Integer::sum);
        }
        base.addProperty("status", known ? 0 : 20002);
        JsonObject json = new JsonObject();
        json.addProperty("base_resp", base.toString());
        return Response.json(json);
    }

    private Response filterTags(Request request, Matcher match) {
        List<Api.FilterTag> tags = new ArrayList<>();
        for (Catalogue.FilterGroup group : catalogue.filterTags) {
            Api.FilterTag tag = new Api.FilterTag();
            tag.id = group.id;
            tag.name = group.name;
            List<Api.SecondaryFilterTag> options = new ArrayList<>();
            for (Catalogue.FilterOption option : group.options) {
                Api.SecondaryFilterTag out = new Api.SecondaryFilterTag();
                out.id = option.id;
                out.name = option.name;
                out.metaTags = option.tag;
                options.add(out);
            }
            tag.secondary = options.toArray(new Api.SecondaryFilterTag[0]);
            tags.add(tag);
        }
        Api.FilterTagsResponse response = new Api.FilterTagsResponse();
        response.baseResp = ok();
        response.tags = tags.toArray(new Api.FilterTag[0]);
        return Response.protobuf(response);
    }

    /** The albums holding every tag sent (comma separated); no tags: every album. */
    private Response filter(Request request, Matcher match) {
        List<String> tags = new ArrayList<>();
        for (String tag : request.param("tags", "").split(",")) {
            if (!tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        List<Api.CardInfo> found = new ArrayList<>();
        for (Catalogue.Album album : inMode(request, catalogue.albums)) {
            if (album.tags.containsAll(tags)) {
                found.add(card(request, album));
            }
        }
        int offset = offset(request);
        int count = count(request, 10);
        Api.FilterResponse response = new Api.FilterResponse();
        response.baseResp = ok();
        response.data = page(found, offset, count).toArray(new Api.CardInfo[0]);
        response.paging = pagingToEmptyPage(offset, count, found.size());
        return Response.protobuf(response);
    }

    private Response popups(Request request, Matcher match) {
        List<Api.HomePagePopup> result = new ArrayList<>();
        for (Catalogue.Popup popup : catalogue.popups) {
            Api.HomePagePopup out = new Api.HomePagePopup();
            out.id = popup.id;
            out.imageUrl = BackendServer.imageUrl(request.base, popup.color);
            // the activity's page in the app's browser, as the webview link opens it
            out.jumpSchema = "ggllocal://webview?url=" + java.net.URLEncoder.encode(activityLink(request, popup.activity),
                    java.nio.charset.StandardCharsets.UTF_8) + "&business_activity_id=" + popup.activity;
            result.add(out);
        }
        Api.GetHomePagePopupsResponse response = new Api.GetHomePagePopupsResponse();
        response.baseResp = ok();
        response.homePagePopups = result.toArray(new Api.HomePagePopup[0]);
        return Response.protobuf(response);
    }

    private Response hotWords(Request request, Matcher match) {
        List<Api.HotWord> words = new ArrayList<>();
        for (String word : catalogue.hotWords) {
            Api.HotWord out = new Api.HotWord();
            out.word = word;
            words.add(out);
        }
        Api.HotWordsResponse response = new Api.HotWordsResponse();
        response.baseResp = ok();
        response.words = words.toArray(new Api.HotWord[0]);
        return Response.protobuf(response);
    }

    private static List<String> words(String keyword) {
        List<String> words = new ArrayList<>();
        for (String word : keyword.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    /** Album and episode titles and hot words holding the keyword, with where it stands. */
    private Response suggest(Request request, Matcher match) {
        String keyword = request.param("keyword", "").trim();
        Set<String> candidates = new java.util.LinkedHashSet<>(catalogue.hotWords);
        for (Catalogue.Album album : inMode(request, catalogue.albums)) {
            candidates.add(album.title);
            candidates.addAll(album.episodes);
        }
        List<Api.SuggestItem> items = new ArrayList<>();
        String lower = keyword.toLowerCase(Locale.ROOT);
        for (String candidate : candidates) {
            int at = lower.isEmpty() ? -1 : candidate.toLowerCase(Locale.ROOT).indexOf(lower);
            if (at < 0) {
                continue;
            }
            Api.SuggestItem item = new Api.SuggestItem();
            item.word = candidate;
            item.highlight = new Api.HighlightInfo();
            item.highlight.content = candidate;
            Api.Position position = new Api.Position();
            position.offset = at;
            position.length = keyword.length();
            item.highlight.positions = new Api.Position[]{position};
            items.add(item);
        }
        Api.SuggestResponse response = new Api.SuggestResponse();
        response.baseResp = ok();
        response.suggestions = page(items, 0, count(request, 10)).toArray(new Api.SuggestItem[0]);
        return Response.protobuf(response);
    }

    private Response search(Request request, Matcher match) {
        List<String> words = words(request.param("keyword", ""));
        List<Api.SearchItem> found = new ArrayList<>();
        for (Catalogue.Album album : inMode(request, catalogue.albums)) {
            if (!album.matches(words)) {
                continue;
            }
            Api.CardInfo card = card(request, album);
            Api.SearchItem item = new Api.SearchItem();
            item.contentId = card.contentId;
            item.contentType = card.contentType;
            item.title = card.title;
            item.cover = card.cover;
            item.languages = card.languages;
            item.preferredLanguage = card.preferredLanguage;
            item.logPb = card.logPb;
            item.episodeCount = card.episodeCount;
            item.forbidden = card.forbidden;
            found.add(item);
        }
        int offset = offset(request);
        int count = count(request, 10);
        Api.SearchResponse response = new Api.SearchResponse();
        response.baseResp = ok();
        response.data = page(found, offset, count).toArray(new Api.SearchItem[0]);
        response.paging = paging(offset, count, found.size());
        return Response.protobuf(response);
    }

    // ---- stored per child ----

    /** The "items" of a JSON body as {content_id, content_type, timestamp, album_id, rank, watch_time}. */
    private static List<long[]> items(Request request) {
        List<long[]> result = new ArrayList<>();
        JsonObject body = request.json();
        if (body == null || !body.has("items") || !body.get("items").isJsonArray()) {
            return result;
        }
        JsonArray items = body.getAsJsonArray("items");
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            long timestamp = number(item, "timestamp", System.currentTimeMillis() / 1000);
            result.add(new long[]{number(item, "content_id", 0), number(item, "content_type", ALBUM), timestamp,
                    number(item, "album_id", 0), number(item, "rank", 0), number(item, "watch_time", 0)});
        }
        return result;
    }

    private static long number(JsonObject object, String name, long fallback) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsLong() : fallback;
    }

    /** Newest first. */
    private static List<Map.Entry<Long, long[]>> newestFirst(LinkedHashMap<Long, long[]> map, int timeIndex) {
        List<Map.Entry<Long, long[]>> entries = new ArrayList<>(map.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue()[timeIndex], a.getValue()[timeIndex]));
        return entries;
    }

    private Response forbidden(Request request, Matcher match) {
        if (request.method.equals("GET")) {
            List<Api.ForbiddenItem> result = new ArrayList<>();
            for (Map.Entry<Long, long[]> entry : newestFirst(forbidden, 1)) {
                Catalogue.Album album = catalogue.album(entry.getKey());
                if (album != null) {
                    Api.ForbiddenItem item = new Api.ForbiddenItem();
                    item.cardInfo = card(request, album);
                    item.timestamp = entry.getValue()[1];
                    result.add(item);
                }
            }
            int offset = offset(request);
            int count = count(request, 50);
            Api.GetForbiddenResponse response = new Api.GetForbiddenResponse();
            response.baseResp = ok();
            response.forbiddenList = page(result, offset, count).toArray(new Api.ForbiddenItem[0]);
            response.paging = paging(offset, count, result.size());
            return Response.protobuf(response);
        }
        if (request.method.equals("POST")) {
            for (long[] item : items(request)) {
                forbidden.put(item[0], new long[]{item[1], item[2]});
            }
            Api.AddForbiddenResponse response = new Api.AddForbiddenResponse();
            response.baseResp = ok();
            return Response.protobuf(response);
        }
        for (long[] item : items(request)) {
            forbidden.remove(item[0]);
        }
        Api.DeleteForbiddenResponse response = new Api.DeleteForbiddenResponse();
        response.baseResp = ok();
        return Response.protobuf(response);
    }

    /** Every account has one child record; it is made, unnamed, on the first ask. */
    private Response children(Request request, Matcher match) {
        if (children.isEmpty()) {
            Api.Child child = new Api.Child();
            child.id = nextChildId++;
            child.nickname = "";
            children.put(child.id, child);
        }
        Api.GetChildrenInfoResponse response = new Api.GetChildrenInfoResponse();
        response.baseResp = ok();
        response.children = children.values().toArray(new Api.Child[0]);
        return Response.protobuf(response);
    }

    /** GET reads the child; a body with nickname, gender and birthdate (any method) saves it. */
    private Response child(Request request, Matcher match) {
        long id = Long.parseLong(match.group(1));
        JsonObject body = request.json();
        if (request.method.equals("GET") || body == null) {
            Api.Child child = children.get(id);
            if (request.method.equals("DELETE") && child != null) {
                children.remove(id);
            }
            Api.GetChildInfoResponse response = new Api.GetChildInfoResponse();
            response.baseResp = child == null ? error(20002, "no such child") : ok();
            response.child = child;
            return Response.protobuf(response);
        }
        Api.Child child = children.get(id);
        if (body.has("nickname") && body.get("nickname").getAsString().trim().isEmpty()) {
            // an empty nickname is refused and nothing is saved
            Api.UpdateChildInfoResponse refused = new Api.UpdateChildInfoResponse();
            refused.baseResp = error(20003, "nickname refused");
            refused.child = child;
            return Response.protobuf(refused);
        }
        if (child == null) {
            child = new Api.Child();
            child.id = id > 0 ? id : nextChildId++;
            children.put(child.id, child);
        }
        if (body.has("nickname")) {
            child.nickname = body.get("nickname").getAsString();
        }
        child.gender = (int) number(body, "gender", child.gender);
        child.birthdate = number(body, "birthdate", child.birthdate);
        Api.UpdateChildInfoResponse response = new Api.UpdateChildInfoResponse();
        response.baseResp = ok();
        response.child = child;
        return Response.protobuf(response);
    }

    private Response favourites(Request request, Matcher match) {
        long childId = Long.parseLong(match.group(1));
        LinkedHashMap<Long, long[]> stored = favourites.computeIfAbsent(childId, key -> new LinkedHashMap<>());
        if (request.method.equals("GET")) {
            List<Api.FavouriteItem> result = new ArrayList<>();
            for (Map.Entry<Long, long[]> entry : newestFirst(stored, 1)) {
                Catalogue.Album album = catalogue.album(entry.getKey());
                if (album != null) {
                    Api.FavouriteItem item = new Api.FavouriteItem();
                    item.cardInfo = card(request, album);
                    item.timestamp = entry.getValue()[1];
                    result.add(item);
                }
            }
            int offset = offset(request);
            int count = count(request, 50);
            Api.GetFavouriteResponse response = new Api.GetFavouriteResponse();
            response.baseResp = ok();
            response.favList = page(result, offset, count).toArray(new Api.FavouriteItem[0]);
            response.paging = paging(offset, count, result.size());
            return Response.protobuf(response);
        }
        if (request.method.equals("POST")) {
            for (long[] item : items(request)) {
                stored.put(item[0], new long[]{item[1], item[2]});
            }
            Api.AddFavouriteResponse response = new Api.AddFavouriteResponse();
            response.baseResp = ok();
            return Response.protobuf(response);
        }
        for (long[] item : items(request)) {
            stored.remove(item[0]);
        }
        Api.DeleteFavouriteResponse response = new Api.DeleteFavouriteResponse();
        response.baseResp = ok();
        return Response.protobuf(response);
    }

    /** GET: newest first, count of them, older than max_time when sent. POST adds, PUT/DELETE remove. */
    private Response watchHistory(Request request, Matcher match) {
        long childId = Long.parseLong(match.group(1));
        LinkedHashMap<Long, long[]> stored = history.computeIfAbsent(childId, key -> new LinkedHashMap<>());
        if (request.method.equals("GET")) {
            long maxTime = request.longParam("max_time", Long.MAX_VALUE);
            List<Api.HistoryItem> result = new ArrayList<>();
            for (Map.Entry<Long, long[]> entry : newestFirst(stored, 1)) {
                Catalogue.Album album = catalogue.album(entry.getKey());
                if (album == null || entry.getValue()[1] >= maxTime) {
                    continue;
                }
                Api.HistoryItem item = new Api.HistoryItem();
                item.cardInfo = card(request, album);
                // the content type the client stored it with (0: a long video's album)
                item.cardInfo.contentType = (int) entry.getValue()[0];
                item.timestamp = entry.getValue()[1];
                item.albumId = entry.getValue()[2] > 0 ? entry.getValue()[2] : album.id;
                item.rank = (int) entry.getValue()[3];
                result.add(item);
            }
            int count = count(request, 20);
            Api.GetHistoyResponse response = new Api.GetHistoyResponse();
            response.baseResp = ok();
            response.hisotry = page(result, 0, count).toArray(new Api.HistoryItem[0]);
            response.paging = paging(0, count, result.size());
            return Response.protobuf(response);
        }
        if (request.method.equals("POST")) {
            for (long[] item : items(request)) {
                // {content type, timestamp, album id, rank, watch time}
                stored.put(item[0], new long[]{item[1], item[2], item[3], item[4], item[5]});
            }
            Api.AddHistoryResponse response = new Api.AddHistoryResponse();
            response.baseResp = ok();
            return Response.protobuf(response);
        }
        for (long[] item : items(request)) {
            stored.remove(item[0]);
        }
        Api.DeleteHistoryResponse response = new Api.DeleteHistoryResponse();
        response.baseResp = ok();
        return Response.protobuf(response);
    }

    /** GET reads the child's time limit; a body with time_limit sets it first. */
    private Response settings(Request request, Matcher match) {
        long childId = Long.parseLong(match.group(1));
        JsonObject body = request.json();
        if (!request.method.equals("GET") && body != null && body.has("time_limit")) {
            timeLimits.put(childId, body.get("time_limit").getAsLong());
        }
        Api.GetSettingResponse response = new Api.GetSettingResponse();
        response.baseResp = ok();
        response.setting = new Api.SettingItem();
        response.setting.timeLimit = timeLimits.getOrDefault(childId, 0L);
        return Response.protobuf(response);
    }

    /**
     * Albums the child hasn't watched or liked, those sharing a tag with what they did first,
     * never forbidden ones.
     */
    private Response recommendations(Request request, Matcher match) {
        long childId = Long.parseLong(match.group(1));
        Set<Long> seen = new HashSet<>();
        Set<String> liked = new HashSet<>();
        for (Map<Long, long[]> map : Arrays.asList(history.get(childId), favourites.get(childId))) {
            if (map != null) {
                for (Long id : map.keySet()) {
                    seen.add(id);
                    Catalogue.Album album = catalogue.album(id);
                    if (album != null) {
                        liked.addAll(album.tags);
                    }
                }
            }
        }
        List<Api.RecommendationItem> near = new ArrayList<>();
        List<Api.RecommendationItem> rest = new ArrayList<>();
        for (Catalogue.Album album : inMode(request, catalogue.albums)) {
            if (seen.contains(album.id) || forbidden.containsKey(album.id)) {
                continue;
            }
            Api.RecommendationItem item = new Api.RecommendationItem();
            item.cardInfo = card(request, album);
            boolean related = !java.util.Collections.disjoint(liked, album.tags);
            item.reason = related ? "和看过的相似" : "新上架";
            (related ? near : rest).add(item);
        }
        near.addAll(rest);
        int offset = offset(request);
        int count = count(request, 10);
        Api.GetRecommendationsResponse response = new Api.GetRecommendationsResponse();
        response.baseResp = ok();
        response.cells = page(near, offset, count).toArray(new Api.RecommendationItem[0]);
        response.paging = paging(offset, count, near.size());
        return Response.protobuf(response);
    }

    /** Asks for the child's info while no child has a nickname. */
    private Response startupControl(Request request, Matcher match) {
        boolean named = false;
        for (Api.Child child : children.values()) {
            named |= child.nickname != null && !child.nickname.isEmpty();
        }
        Api.GetConfigResponse response = new Api.GetConfigResponse();
        response.baseResp = ok();
        response.startUpConfig = new Api.StartUpConfig();
        response.startUpConfig.childInfoPopup = !named;
        return Response.protobuf(response);
    }

    // ---- user and member ----

    private static Api.User user() {
        Api.User user = new Api.User();
        user.member = new Api.Member();
        user.member.memberType = BackendServer.memberType();
        user.member.expiredAt = BackendServer.memberExpiredAt();
        return user;
    }

    private static Api.Reward days(int days) {
        Api.Reward reward = new Api.Reward();
        reward.setDays(days);
        return reward;
    }

    /** Logging in finishes the login task; it gives no member days. */
    private Response userLogin(Request request, Matcher match) {
        Api.UserLoginResponse response = new Api.UserLoginResponse();
        response.baseResp = ok();
        response.user = user();
        for (Catalogue.MemberTask task : catalogue.memberTasks) {
            if (task.type == 1) {
                finishedTasks.add(task.type);
            }
        }
        return Response.protobuf(response);
    }

    private Response user(Request request, Matcher match) {
        Api.GetUserResponse response = new Api.GetUserResponse();
        response.baseResp = ok();
        response.user = user();
        response.memberSchema = catalogue.member.schema;
        response.memberSchemaTitle = catalogue.member.schemaTitle;
        return Response.protobuf(response);
    }

    /** The tasks, whether each is finished, and the reward finished but unclaimed tasks add up to. */
    private Response memberTasks(Request request, Matcher match) {
        List<Api.MemberTask> tasks = new ArrayList<>();
        int unclaimed = 0;
        for (Catalogue.MemberTask task : catalogue.memberTasks) {
            Api.MemberTask out = new Api.MemberTask();
            out.taskType = task.type;
            out.title = task.title;
            out.schema = task.schema;
            out.schemaTitle = task.schemaTitle;
            out.finished = finishedTasks.contains(task.type);
            out.reward = days(task.days);
            if (out.finished && !claimedTasks.contains(task.type)) {
                unclaimed += task.days;
            }
            tasks.add(out);
        }
        Api.GetMemberTasksResponse response = new Api.GetMemberTasksResponse();
        response.baseResp = ok();
        response.memberTasks = tasks.toArray(new Api.MemberTask[0]);
        response.needClaimRewards = unclaimed > 0;
        response.reward = days(unclaimed);
        long expiredAt = BackendServer.memberExpiredAt();
        response.remainingTime = BackendServer.memberType() == 0 ? 0 : Math.max(0, expiredAt - System.currentTimeMillis() / 1000);
        response.userQuantity = 1 + finishedTasks.size();
        return Response.protobuf(response);
    }

    /**
     * Claims the finished tasks' rewards once; a reward claimed before is answered as done. No
     * member days are granted, the member state stays as it was set.
     */
    private Response claimRewards(Request request, Matcher match) {
        claimedTasks.addAll(finishedTasks);
        Api.ClaimMemberTaskRewardsResponse response = new Api.ClaimMemberTaskRewardsResponse();
        response.baseResp = !finishedTasks.isEmpty() ? ok() : error(20005, "no reward to claim");
        response.reward = days(0);
        return Response.protobuf(response);
    }

    private Response memberQuantity(Request request, Matcher match) {
        Api.GetMemberQuantityResponse response = new Api.GetMemberQuantityResponse();
        response.baseResp = ok();
        response.userQuantity = 1 + finishedTasks.size();
        return Response.protobuf(response);
    }

    private Response finishSharing(Request request, Matcher match) {
        Api.FinishSharingResponse response = new Api.FinishSharingResponse();
        response.baseResp = ok();
        for (Catalogue.MemberTask task : catalogue.memberTasks) {
            if (task.type == 2 && finishedTasks.add(task.type)) {
                response.reward = days(task.days);
            }
        }
        return Response.protobuf(response);
    }

    // ---- sign-in and stickers ----

    /**
     * Signs today in (once a day) and answers the sign-in week: seven sign-ins, those of this week
     * signed, each with the sticker it earns (the next sticker of the catalogue at each sign-in).
     * historyStatus is 1 for today's new sign-in, 2 when today was signed already.
     */
    private Response signIn(Request request, Matcher match) {
        LocalDate today = LocalDate.now(ZONE);
        boolean repeat = signInDays.contains(today);
        Api.GetSignInDaysResponse response = new Api.GetSignInDaysResponse();
        if (!repeat) {
            signInDays.add(today);
            Catalogue.Sticker sticker = catalogue.stickers.get((signInDays.size() - 1) % catalogue.stickers.size());
            ownedStickers.merge(sticker.id, 1, Integer::sum);
            response.hasSticker = true;
        }
        List<Api.SignInDay> days = new ArrayList<>();
        int weekStart = (signInDays.size() - 1) / 7 * 7;
        for (int index = weekStart; index < weekStart + 7; index++) {
            Api.SignInDay out = new Api.SignInDay();
            out.isSigned = index < signInDays.size();
            Catalogue.Sticker sticker = catalogue.stickers.get(index % catalogue.stickers.size());
            Api.Reward reward = new Api.Reward();
            Api.RewardSticker rewardSticker = new Api.RewardSticker();
            rewardSticker.sticker = sticker(request, sticker);
            rewardSticker.quantity = 1;
            reward.setRewardSticker(rewardSticker);
            out.rewards = new Api.Reward[]{reward};
            days.add(out);
        }
        response.baseResp = ok();
        response.isRepeat = repeat;
        response.historyStatus = repeat ? 2 : 1;
        response.signInDays = days.toArray(new Api.SignInDay[0]);
        return Response.protobuf(response);
    }

    private static Api.Sticker sticker(Request request, Catalogue.Sticker sticker) {
        Api.Sticker out = new Api.Sticker();
        out.id = sticker.id;
        out.name = sticker.name;
        out.iconList = image(request.base, sticker.color);
        return out;
    }

    private Response stickerHistory(Request request, Matcher match) {
        List<Api.UserSticker> result = new ArrayList<>();
        for (Map.Entry<Long, Integer> entry : ownedStickers.entrySet()) {
            Api.UserSticker out = new Api.UserSticker();
            out.sticker = sticker(request, catalogue.sticker(entry.getKey()));
            out.myQuantity = entry.getValue();
            out.ownedUserQuantity = 1;
            result.add(out);
        }
        int offset = offset(request);
        int count = count(request, 20);
        Api.GetUserStickersResponse response = new Api.GetUserStickersResponse();
        response.baseResp = ok();
        response.userStickers = page(result, offset, count).toArray(new Api.UserSticker[0]);
        response.paging = paging(offset, count, result.size());
        return Response.protobuf(response);
    }

    // ---- UGC upload ----

    private Response uploadToken(Request request, Matcher match) {
        String token = UUID.randomUUID().toString();
        uploadTokens.add(token);
        Api.GetUgcVideoUploadTokenResponse response = new Api.GetUgcVideoUploadTokenResponse();
        response.baseResp = ok();
        response.token = token;
        response.expiredAt = System.currentTimeMillis() / 1000 + 3600;
        return Response.protobuf(response);
    }

    /** Stores the body's bytes under a new id, given a token from upload_token (JSON answer). */
    private Response uploadBytes(Request request, Matcher match) {
        JsonObject json = new JsonObject();
        String token = request.param("token", "");
        if (!uploadTokens.contains(token) || request.body == null || request.body.length == 0) {
            json.addProperty("message", "error");
            return Response.json(json);
        }
        String id = "v" + Long.toHexString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        uploads.put(id, request.body);
        json.addProperty("message", "success");
        JsonObject data = new JsonObject();
        data.addProperty("vid", id);
        data.addProperty("size", request.body.length);
        json.add("data", data);
        return Response.json(json);
    }

    /** Publishes an uploaded video (vid) for a child; the share link serves its bytes. */
    private Response uploadVideo(Request request, Matcher match) {
        JsonObject body = request.json();
        String vid = body != null && body.has("vid") ? body.get("vid").getAsString() : request.param("vid", "");
        Api.UploadUgcVideoResponse response = new Api.UploadUgcVideoResponse();
        if (!uploads.containsKey(vid)) {
            response.baseResp = error(20002, "no such upload");
            return Response.protobuf(response);
        }
        uploadOwners.put(vid, body != null ? number(body, "child_id", 0) : 0);
        response.baseResp = ok();
        response.shareLink = request.base + "/ugc/" + vid;
        return Response.protobuf(response);
    }

    // ---- playback ----

    /** The play info of an episode (video_id), as the player's VideoModel reads it (JSON). */
    private Response playInfo(Request request, Matcher match) {
        long videoId = BackendServer.parseId(request.param("video_id", ""));
        Catalogue.Album album = catalogue.albumOfEpisodeOrAlbum(videoId);
        JsonObject json = new JsonObject();
        if (album == null) {
            json.addProperty("code", 10404);
            json.addProperty("message", "no such video");
            return Response.json(json);
        }
        JsonArray list = new JsonArray();
        for (String definition : album.definitions != null ? album.definitions : java.util.Collections.singletonList("360p")) {
            // the play API sends its URLs base64-encoded
            String url = java.util.Base64.getEncoder().encodeToString((request.base + "/media/" + videoId + ".wav?definition=" + definition)
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
            int lines = BackendServer.lines(definition);
            JsonObject stream = new JsonObject();
            stream.addProperty("definition", definition);
            stream.addProperty("main_url", url);
            stream.addProperty("backup_url_1", url);
            stream.addProperty("width", lines * 16 / 9);
            stream.addProperty("height", lines);
            stream.addProperty("size", 44 + BackendServer.sampleRate(definition) * (long) album.seconds);
            stream.addProperty("format", "wav");
            list.add(stream);
        }
        JsonObject data = new JsonObject();
        data.addProperty("video_id", String.valueOf(videoId));
        data.addProperty("status", 0);
        data.addProperty("duration", album.seconds);
        data.addProperty("vtype", "wav");
        data.add("video_list", list);
        json.addProperty("code", 0);
        json.addProperty("message", "success");
        json.add("data", data);
        return Response.json(json);
    }

    // ---- pages ----

    /** The parent's report: what each child watched, newest first. */
    private Response reportPage(Request request, Matcher match) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>观看报告</title></head><body><h1>观看报告</h1>");
        for (Api.Child child : children.values()) {
            html.append("<h2>").append(escape(child.nickname)).append("</h2><ul>");
            LinkedHashMap<Long, long[]> watched = history.get(child.id);
            if (watched != null) {
                for (Map.Entry<Long, long[]> entry : newestFirst(watched, 1)) {
                    Catalogue.Album album = catalogue.album(entry.getKey());
                    if (album != null) {
                        html.append("<li>").append(escape(album.title)).append(" · ")
                                .append(entry.getValue()[4]).append(" s</li>");
                    }
                }
            }
            html.append("</ul>");
        }
        return Response.html(html.append("</body></html>").toString());
    }

    /** An activity's page (id): its title, description and how many works and shares it has. */
    private Response activityPage(Request request, Matcher match) {
        for (Catalogue.Activity activity : catalogue.activities) {
            if (activity.id == request.longParam("id", 0)) {
                return Response.html("<html><head><meta charset=\"utf-8\"><title>" + escape(activity.title) + "</title></head><body><h1>"
                        + escape(activity.title) + "</h1><p>" + escape(activity.description) + "</p><p>作品 " + uploads.size()
                        + " · 围观 " + lotteryShares.getOrDefault(activity.id, 0) + "</p></body></html>");
            }
        }
        return Response.notFound(request.path);
    }

    private Response page(Request request, Matcher match) {
        Catalogue.Page page = catalogue.pages.get(match.group(1));
        return Response.html("<html><head><meta charset=\"utf-8\"><title>" + escape(page.title) + "</title></head><body><h1>"
                + escape(page.title) + "</h1><p>" + escape(page.text) + "</p></body></html>");
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
