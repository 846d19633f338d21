/*
 * Stand-in for the app's backend API (the API, SOA and blob services the app's service classes call).
 * It covers only the endpoints those services call, with their paths, methods and JSON shapes; what users do
 * (accounts, tokens, views, likes, follows, ratings, searches, prayers, acquired content, cards) stays in memory,
 * and content comes from data.json beside this file. Sign-in is a plain stand-in; payments and subscriptions
 * answer unpaid/declined unless a test sets paymentsApproved / subscriptionApproved on this object.
 *
 * One server, three path prefixes (the app sets ConfigHelperData to these):
 *   apiURL    = http://127.0.0.1:PORT/api/    (paths as the services write them: v2/..., v3/...)
 *   apiSoaURL = http://127.0.0.1:PORT/soa/    (Catalog/..., Content/..., Search/..., ...)
 *   blobURL   = http://127.0.0.1:PORT/blob/   (texts under data.json "blobs")
 *   media     = http://127.0.0.1:PORT/media/  (tiny files for video, ebook and audio downloads)
 * Paths match case-insensitively. "{base}" in data.json becomes http://127.0.0.1:PORT.
 * Start: main(args) with args[0] = port (0 or none = a free port), args[1] = token lifetime in seconds (default 600);
 * it prints the three base URLs. Signs in: demo@enlace.test / Demo1234 (data.json "users").
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.*
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StandInServer(
    port: Int = 0,
    dataFile: File = defaultDataFile(),
    /** Access-token lifetime; short so the app's refresh-token path gets used. */
    var tokenLifetimeMillis: Long = 10 * 60 * 1000L,
) {
    class Account(
        val id: String, var email: String, var password: String, var userName: String,
        var gender: String = "", var birthdayDate: String = "", var country: String = "",
        var planId: String? = null, var disabled: Boolean = false, var avatarUrl: String? = null,
        val readerUserId: Int = 0,                          // the reader SDK's numeric user (its bookmarks and notes)
    ) {
        val views = ConcurrentHashMap<String, Int>()          // video/channel/podcast id -> seconds
        val played = ConcurrentHashMap<String, Int>()         // ebook/audiobook id -> percentage or seconds
        val likes: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val follows: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val ratings = ConcurrentHashMap<String, Int>()
        val searches: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())
        val prayers: MutableList<String> = Collections.synchronizedList(mutableListOf())
        val acquired: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val cards: MutableList<JsonObject> = Collections.synchronizedList(mutableListOf())
        var resetToken: String? = null
        var planSince: LocalDate = LocalDate.now()              // the plan's payments fall due each period from this day
        var needsMigration = false
    }

    private class Token(val userId: String, val expires: Long)
    class Reply(val status: Int, val body: String, val type: String = "application/json")
    class Call(val params: List<String>, val query: Map<String, String>, val body: String, val user: Account?,
               val contentType: String) {
        val json: JsonObject get() = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrDefault(JsonObject(emptyMap()))
        /** A body field by name, in any letter case (some request models send PascalCase names). */
        fun s(key: String) = json.entries.firstOrNull { it.key.equals(key, true) }?.value?.jsonPrimitive?.contentOrNull
    }
    /** auth: needs a valid token; open: a sign-in call, so a stale token sent with it is ignored (elsewhere it answers 401). */
    private class Route(val method: String, val prefix: String, val parts: List<String>, val auth: Boolean, val open: Boolean,
                        val handle: (Call) -> Reply)

    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"
    val apiUrl get() = "$baseUrl/api/"
    val soaUrl get() = "$baseUrl/soa/"
    val blobUrl get() = "$baseUrl/blob/"

    /** Test switches: payments, wallet charges and subscriptions are declined until a test sets these. */
    @Volatile var paymentsApproved = false
    @Volatile var subscriptionApproved = false
    /** Set by a test to make every call on the given path prefix (e.g. "soa/Catalog") answer 500. */
    @Volatile var failingPrefix: String? = null
    /** Set by a test to override data.json's feature flags and settings (e.g. MobileUnavailableKotlin, MandatoryMinimumVersion). */
    val features = ConcurrentHashMap<String, Boolean>()
    val settings = ConcurrentHashMap<String, String>()

    val accounts = ConcurrentHashMap<String, Account>()
    private val tokens = ConcurrentHashMap<String, Token>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    private val routes = mutableListOf<Route>()
    /**
     * Declared after http so the bound port is known; "{base}" is replaced in the raw text before
     * parsing, so every URL in data.json points at this server.
     */
    private val data: JsonObject = Json.parseToJsonElement(dataFile.readText().replace("{base}", "http://127.0.0.1:${http.address.port}")).jsonObject
    private val contents: Map<String, JsonObject> = data.arr("contents").associate { it.jsonObject.str("id") to it.jsonObject }

    init {
        data.arr("users").forEach { u ->
            val o = u.jsonObject
            addAccount(o.str("email"), o.str("password"), o.str("userName"), o.str("id")).apply {
                country = o.str("country"); gender = o.str("gender"); birthdayDate = o.str("birthdayDate"); planId = o["planId"]?.jsonPrimitive?.contentOrNull
                needsMigration = o["needsMigration"]?.jsonPrimitive?.booleanOrNull == true
                o.arr("cards").forEach { cards += it.jsonObject } // saved on the web portal, outside the app
            }
        }
        routes()
        http.createContext("/") { ex -> serve(ex) }
        http.executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
    }

    fun start(): StandInServer = apply { http.start() }
    fun stop() = http.stop(0)

    /**
     * readerUserId is the account count plus one, so the data.json users get 1, 2, 3 in file
     * order; an id already present is replaced.
     */
    fun addAccount(email: String, password: String, userName: String, id: String = UUID.randomUUID().toString()) =
        Account(id, email, password, userName, readerUserId = accounts.size + 1).also { accounts[id] = it }

    /** Makes every issued access token expired, so the next authorised call answers 401. */
    fun expireTokens() = tokens.replaceAll { _, t -> Token(t.userId, 0) }

    /**
     * Each call adds a fresh access and refresh token; older access tokens are not removed and
     * stay valid until their expiry.
     */
    private fun issue(account: Account): JsonObject {
        val expires = System.currentTimeMillis() + tokenLifetimeMillis
        val token = accessToken(account.id, expires); val refresh = randomToken()
        tokens[token] = Token(account.id, expires)
        refreshTokens[refresh] = account.id
        return buildJsonObject {
            put("userInfo", userJson(account)); put("jwtToken", token); put("refreshToken", refresh); put("result", result("Ok"))
        }
    }

    /**
     * The token is whatever follows the first space, so "Bearer abc" gives "abc"; a missing
     * header, or an unknown, expired or disabled-account token, gives null.
     */
    private fun userFromToken(ex: HttpExchange): Account? {
        val header = ex.requestHeaders.getFirst("Authorization") ?: return null
        val t = tokens[header.substringAfter(' ').trim()] ?: return null
        if (t.expires < System.currentTimeMillis()) return null
        return accounts[t.userId]?.takeUnless { it.disabled }
    }

    private fun serve(ex: HttpExchange) {
        val reply = try {
            // "+" becomes %2B before decoding so a literal plus in a segment survives instead of
            // turning into a space, e.g. a search term "c++" stays "c++".
            val raw = ex.requestURI.rawPath.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
            val prefix = raw.first().lowercase()
            val path = raw.drop(1).filter { it.isNotEmpty() }
            val query = ex.requestURI.rawQuery?.split('&')?.filter { it.contains('=') }
                ?.associate { URLDecoder.decode(it.substringBefore('='), "UTF-8").lowercase() to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
                ?: emptyMap()
            val contentType = ex.requestHeaders.getFirst("Content-Type") ?: ""
            // Multipart bodies stay byte-for-byte (ISO-8859-1) until their parts are cut out
            val body = ex.requestBody.readBytes().toString(if (contentType.startsWith("multipart")) Charsets.ISO_8859_1 else Charsets.UTF_8)
            // The first route with the same method, prefix and segment count wins; fixed segments
            // match ignoring case and "{}" takes any value, which is why the caption route with
            // and without a language is registered twice.
            val route = routes.firstOrNull { r -> r.method == ex.requestMethod && r.prefix == prefix && r.parts.size == path.size &&
                r.parts.indices.all { r.parts[it] == "{}" || r.parts[it].equals(path[it], ignoreCase = true) } }
            val user = userFromToken(ex)
            // A header that no longer resolves gets 401 on every route except the open sign-in
            // ones, even on routes that need no token.
            val staleToken = user == null && ex.requestHeaders.getFirst("Authorization") != null
            // Failure injection comes first, then the media and blob fallbacks for unmatched
            // paths, then the 401 checks; only the "{}" segments become params, in order, so
            // /soa/Catalog/paging/abc/2 gives ["abc", "2"].
            when {
                // Checked before routing, so an unknown path under the failing prefix also answers
                // 500; "soa/Catalog" matches /soa/catalog/home/0 since case is ignored.
                failingPrefix?.let { "$prefix/${path.joinToString("/")}".startsWith(it, ignoreCase = true) } == true ->
                    Reply(500, "{\"message\":\"stand-in server error\"}")
                route == null -> if (prefix == "media") media(path) else if (prefix == "blob") blob(path) else Reply(404, "{\"message\":\"not found\"}")
                (route.auth && user == null) || (staleToken && !route.open) -> Reply(401, "{\"message\":\"unauthorized\"}")
                else -> route.handle(Call(path.filterIndexed { i, _ -> route.parts[i] == "{}" }, query, body, user, contentType))
            }
        } catch (e: NoSuchElementException) {
            // Also reached through first { } on a list, as for an unknown catalog in catalogById
            // or when no plan lacks a price in freePlanId; a path segment that is not a number
            // answers 500 instead.
            notFound(e.message ?: "not found") // an unknown content, catalog or season id
        } catch (e: Exception) {
            Reply(500, buildJsonObject { put("message", e.toString()) }.toString())
        }
        val bytes = if (reply.type.startsWith("application/json") || reply.type.startsWith("text")) reply.body.toByteArray() else reply.body.toByteArray(Charsets.ISO_8859_1)
        ex.responseHeaders.add("Content-Type", reply.type)
        // A length of -1 tells HttpServer there is no body, so empty() replies send headers only.
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun get(p: String, auth: Boolean = false, open: Boolean = false, h: (Call) -> Reply) = add("GET", p, auth, open, h)
    private fun post(p: String, auth: Boolean = false, open: Boolean = false, h: (Call) -> Reply) = add("POST", p, auth, open, h)
    private fun add(method: String, pattern: String, auth: Boolean, open: Boolean = false, h: (Call) -> Reply) {
        val parts = pattern.split('/').filter { it.isNotEmpty() }
        routes += Route(method, parts.first().lowercase(), parts.drop(1), auth, open, h)
    }

    private fun ok(e: JsonElement) = Reply(200, e.toString())
    private fun ok(s: String) = Reply(200, s, "text/plain; charset=utf-8")
    private fun empty() = Reply(200, "")
    private fun soa(e: JsonElement?) = ok(buildJsonObject { put("value", e ?: JsonNull); put("errors", JsonNull); put("success", true) })
    private fun notFound(msg: String) = Reply(404, buildJsonObject { put("message", msg) }.toString())
    private fun result(name: String) = buildJsonObject { put("resultEnum", name) }

    // ---------------------------------------------------------------- content shapes

    private fun item(id: String) = contents[id] ?: throw NoSuchElementException("content $id")
    /**
     * Content with no ppv, or a JSON null ppv, counts as owned by anyone, signed out too; a ppv
     * item only once the user has acquired it.
     */
    private fun owned(c: Call, id: String) = item(id)["ppv"].let { it == null || it is JsonNull } || c.user?.acquired?.contains(id) == true

    /** Content as catalogs, carousels and paging show it (model Content). */
    private fun contentJson(c: Call, id: String) = item(id).let { o ->
        buildJsonObject {
            put("contentId", id); put("imageUrl", o.str("imageUrl")); put("contentName", o.str("title"))
            put("type", o.str("type")); put("acquired", owned(c, id)); o["ppv"]?.let { put("ppv", it) }
            put("author", o["author"] ?: JsonNull); put("category", o["category"] ?: JsonNull)
            c.user?.played?.get(id)?.let { put("consumption", it) }
        }
    }
    private fun carousel(c: Call, ids: List<String>, page: Int = 0, rows: Int = 10) = buildJsonObject {
        put("total", ids.size); putJsonArray("items") { ids.drop(page * rows).take(rows).forEach { add(contentJson(c, it)) } }
    }
    private fun catalogJson(c: Call, o: JsonObject) = buildJsonObject {
        put("id", o.str("id")); put("name", o.str("name")); put("contentType", o.str("contentType")); put("type", o.str("type"))
        put("carousel", carousel(c, o.ids("items")))
    }
    private fun catalogs(c: Call, list: List<JsonObject>) = buildJsonObject {
        put("total", list.size); putJsonArray("items") { list.forEach { add(catalogJson(c, it)) } }
    }
    private fun homeCatalogs(c: Call): List<JsonObject> {
        val user = c.user ?: return data.arr("catalogs").map { it.jsonObject }
        val extra = mutableListOf<JsonObject>()
        // The ids the app gives its "continue watching" and "continue reading" rows (CatalogsUser)
        val watching = user.views.keys.filter { contents[it]?.str("type") == "VIDEO" }
        if (watching.isNotEmpty()) extra += catalogOf("00000000-0000-0000-0000-000000000100", "Seguir viendo", watching)
        val reading = user.played.keys.filter { contents[it]?.str("type") in setOf("EBOOK", "AUDIOBOOK") }
        if (reading.isNotEmpty()) extra += catalogOf("00000000-0000-0000-0000-000000000500", "Seguir leyendo", reading)
        // The personal rows come before data.json's catalogs, so they shift home paging; their
        // items follow map order, not the order of viewing.
        return extra + data.arr("catalogs").map { it.jsonObject }
    }
    private fun catalogOf(id: String, name: String, ids: List<String>) = buildJsonObject {
        put("id", id); put("name", name); put("contentType", "ALL"); put("type", "Horizontal"); putJsonArray("items") { ids.forEach { add(it) } }
    }
    private fun catalogById(c: Call, id: String) = homeCatalogs(c).firstOrNull { it.str("id").equals(id, true) }
        ?: data.arr("catalogs").map { it.jsonObject }.first { it.str("id").equals(id, true) }

    private fun org(o: JsonObject) = data.obj("organizations")[o.str("organizationId")]?.jsonObject
    private fun hosts(o: JsonObject) = buildJsonArray {
        o.ids("people").forEach { p -> data.obj("people")[p]?.jsonObject?.let { add(buildJsonObject { put("id", p); put("fullName", it.str("fullName")); put("publish", true); put("avatarUrl", it.str("imageUrl")) }) } }
    }
    private fun hostData(o: JsonObject) = JsonArray(hosts(o).map { h -> h.jsonObject.let { buildJsonObject { put("fullName", it.str("fullName")); put("id", it.str("id")); put("image", it.str("avatarUrl")); put("isPublished", true) } } })
    private fun ppvData(o: JsonObject) = buildJsonArray { (o["ppv"] as? JsonObject)?.let { add(JsonObject(it - "acquired")) } }
    /**
     * Folds "h:mm:ss" or "m:ss" to seconds, so "1:02:03" gives 3723; non-numeric parts are skipped
     * and an empty duration gives 0.
     */
    private fun seconds(o: JsonObject) = o.str("duration").split(':').mapNotNull { it.toIntOrNull() }.fold(0) { a, b -> a * 60 + b }
    private fun orgRef(o: JsonObject) = org(o)?.let { buildJsonObject { put("id", o.str("organizationId")); put("name", it.str("name")); put("publish", true) } } ?: JsonNull

    /** SOA Content/view: the ProgramDetail / EbookDetail / VideoSoaResponse shape. */
    private fun detail(c: Call, id: String) = item(id).let { o ->
        buildJsonObject {
            put("id", id); put("imageUrl", o.str("imageUrl")); put("title", o.str("title")); put("description", o.str("description"))
            put("airDate", o.str("date")); put("imageTitleUrl", o.str("imageUrl")); put("like", c.user?.likes?.contains(id) == true)
            put("follow", c.user?.follows?.contains(id) == true); put("isFollowing", c.user?.follows?.contains(id) == true)
            put("isThereResources", data.obj("resources").containsKey(id)); put("organization", orgRef(o))
            put("hosts", hosts(o)); put("guests", JsonArray(emptyList())); o["topic"]?.let { put("topic", it) }; put("contentPpv", o["ppv"]?.takeUnless { owned(c, id) } ?: JsonNull)
            put("acquired", owned(c, id)); put("daysAcquired", o["daysAcquired"] ?: JsonNull); put("rating", avgRating(id))
            put("percentage", c.user?.played?.get(id)?.toDouble()?.let(::JsonPrimitive) ?: JsonNull)
            put("duration", o["duration"] ?: JsonNull); put("consumption", c.user?.views?.get(id)?.let(::JsonPrimitive) ?: JsonNull)
            put("accessCodeEnable", o["accessCode"] != null)
            o["kitabooId"]?.let { put("kitaboo", buildJsonObject { put("id", it); put("isbn", o.str("isbn")) }) }
            if (o.str("type") == "PROGRAM") {
                val seasons = o.arr("seasons")
                put("episodes", seasons.sumOf { it.jsonObject.ids("episodes").size })
                // seasonActive is fixed at 1 and the first ten episodes of season 1 are embedded,
                // whatever the user last watched; lastSeenEpisode is always null.
                put("seasons", buildJsonObject { put("seasonActive", 1); put("total", seasons.size)
                    putJsonArray("items") { seasons.forEachIndexed { i, s -> add(buildJsonObject { put("id", i + 1); put("value", s.jsonObject.str("name")) }) } } })
                put("seasonEpisodes", episodes(c, id, 1, 0, 10)); put("lastSeenEpisode", JsonNull)
            }
        }
    }
    /**
     * Season is 1-based and page 0-based; an unknown season gives total 0. Titles number across
     * pages, so page 1 of 10 rows starts at "E11".
     */
    private fun episodes(c: Call, programId: String, season: Int, page: Int, rows: Int): JsonObject {
        val ids = item(programId).arr("seasons").getOrNull(season - 1)?.jsonObject?.ids("episodes") ?: emptyList()
        return buildJsonObject {
            put("total", ids.size)
            putJsonArray("items") { ids.drop(page * rows).take(rows).forEachIndexed { i, v -> val o = item(v); add(buildJsonObject {
                put("id", v); put("videoId", v); put("title", "E${page * rows + i + 1} ${o.str("title")}"); put("fullTitle", o.str("title"))
                put("description", o.str("description")); put("thumbnailUrl", o.str("imageUrl")); c.user?.views?.get(v)?.let { put("consumption", "$it") }
            }) } }
        }
    }
    private fun avgRating(id: String) = accounts.values.mapNotNull { it.ratings[id] }.takeIf { it.isNotEmpty() }?.average() ?: 0.0

    /** API v2 views of ebooks and audiobooks (EbookViewResponse / AudioBookViewResponse). */
    private fun bookView(c: Call, id: String) = item(id).let { o ->
        buildJsonObject {
            put("acquired", owned(c, id)); put("backgroundImageWide", 0); put("categoryName", o["category"] ?: JsonNull)
            put("contentId", id); put("description", o.str("description")); put("hostsList", hostData(o))
            put("hostsListString", o["author"] ?: JsonNull); put("kitabooISBN", o["isbn"] ?: JsonNull); put("kitabooId", o["kitabooId"] ?: JsonNull)
            put("language", if (o.str("type") == "EBOOK") buildJsonObject { put("name", "Español"); put("code", "es") } else JsonPrimitive("es"))
            put("myRating", c.user?.ratings?.get(id) ?: 0); put("organization", org(o)?.str("name") ?: ""); put("organizationId", o.str("organizationId"))
            put("organizationPublished", true); put("ppv", ppvData(o)); put("published", true); put("publishedDate", o.str("date"))
            put("rating", avgRating(id)); put("tags", JsonArray(emptyList())); put("tagsString", ""); put("title", o.str("title"))
            put("topicId", JsonNull); put("topicName", o["category"] ?: JsonNull); put("totalVotes", accounts.values.count { it.ratings.containsKey(id) })
            put("type", o.str("type").lowercase()); put("urlBackgroundImage", o.str("imageUrl"))
            put("isLike", c.user?.likes?.contains(id) == true); put("isMyContent", c.user?.acquired?.contains(id) == true)
            put("isFollow", c.user?.follows?.contains(id) == true); put("accessCodeEnable", o["accessCode"] != null)
        }
    }

    /** API v2 video information (VideoResponse). */
    private fun videoView(c: Call, id: String) = item(id).let { o ->
        buildJsonObject {
            put("id", id); put("title", o.str("title")); put("description", o.str("description")); put("url", o.str("url"))
            put("alternativeUrlActive", false); put("organization", org(o)?.str("name") ?: ""); put("organizationID", o.str("organizationId"))
            put("organizationPublished", true); put("subtitules", buildJsonArray { if (data.obj("captions").containsKey(id)) add(buildJsonObject { put("language", "es"); put("label", "Español"); put("url", "$baseUrl/media/$id.vtt") }) })
            put("people", hostData(o)); put("hosts", hostData(o)); put("guests", JsonArray(emptyList())); put("tags", JsonArray(emptyList())); put("ppv", ppvData(o))
            put("isLike", c.user?.likes?.contains(id) == true); put("isMyContent", c.user?.acquired?.contains(id) == true)
            put("isProgramFollow", c.user?.follows?.contains(o.str("programId")) == true); put("areThereResources", data.obj("resources").containsKey(id))
            put("publishedDate", o.str("date")); put("year", o.str("date").take(4)); put("duration", o.str("duration")); put("thumbnailUrl", o.str("imageUrl"))
            put("backgroundImageUrl", o.str("imageUrl")); put("hasIndex", false); put("acquired", owned(c, id)); put("accessCodeEnable", o["accessCode"] != null)
            // A video not found in any season of its program gets season "0" and episode "0",
            // since indexOfFirst and indexOf give -1.
            contents[o.str("programId")]?.let { p -> val seasons = p.arr("seasons").map { it.jsonObject.ids("episodes") }; val s = seasons.indexOfFirst { id in it }
                put("program", buildJsonObject { put("id", p.str("id")); put("program", p.str("title")); put("organization", org(p)?.str("name") ?: ""); put("season", "${s + 1}")
                    put("episode", "${seasons.getOrElse(s) { emptyList() }.indexOf(id) + 1}"); put("year", p.str("date").take(4)); put("videoId", id); put("programId", p.str("id"))
                    put("organizationId", p.str("organizationId")); put("organizationPublished", true); put("acquired", owned(c, p.str("id"))); put("expireDate", null as String?) }) }
        }
    }

    private fun searchItems(c: Call, term: String?, type: String?) = contents.values.filter { o ->
        (term.isNullOrBlank() || o.str("title").contains(term, true) || o.str("description").contains(term, true)) &&
            (type.isNullOrBlank() || type.equals("ALL", true) || o.str("type").equals(type, true))
    }.map { o -> buildJsonObject {
        put("id", o.str("id")); put("title", o.str("title")); put("imageUrl", o.str("imageUrl")); put("contentType", o.str("type").lowercase())
        put("organization", org(o)?.str("name") ?: ""); put("acquired", owned(c, o.str("id"))); put("publishYear", o.str("date").take(4))
        put("author", o["author"] ?: JsonNull); put("category", o["category"] ?: JsonNull); put("duration", o["duration"] ?: JsonNull)
    } }

    private fun userJson(a: Account) = buildJsonObject {
        put("id", a.id); put("email", a.email); put("userName", a.userName)
        put("gender", a.gender); put("birthdayDate", a.birthdayDate.ifEmpty { null }); put("country", a.country); put("planId", a.planId)
        put("imageAvatar", a.avatarUrl?.let { buildJsonObject { put("url", it) } } ?: JsonNull); put("userPlan", planJson(a))
    }
    /** The beta: the plan without a price. */
    private fun freePlanId() = data.arr("plans").map { it.jsonObject }.first { "price" !in it }.str("id")
    private fun planJson(a: Account) = data.arr("plans").map { it.jsonObject }.firstOrNull { it.str("id") == a.planId }
        ?.let { buildJsonObject { put("id", it.str("id")); put("name", it.str("name")) } } ?: JsonNull

    // ---------------------------------------------------------------- routes

    private fun routes() {
        // Settings, feature flags, heroes, wizards
        get("api/v2/Setting/getByName/{}") { c -> (settings[c.params[0]]?.let { JsonPrimitive(it) } ?: data.obj("settings")[c.params[0]])?.let { v -> ok(buildJsonObject { put("name", c.params[0]); put("value", v) }) } ?: notFound("setting") }
        get("api/v2/EnableFeatures/GetAllFeaturesStatus") { _ -> ok(buildJsonArray { (data.obj("features") + features.mapValues { JsonPrimitive(it.value) }).forEach { (k, v) -> add(buildJsonObject { put("feature", k); put("status", v) }) } }) }
        get("api/v3/Hero/GetAll") { _ -> ok(data.arr("heroes")) }
        get("api/v2/Wizard/list") { _ -> ok(data.arr("wizards")) }

        // Catalogs
        get("soa/Catalog/home/{}") { c -> soa(catalogs(c, homeCatalogs(c).drop(c.params[0].toInt() * 10).take(10)).let { JsonObject(it + ("total" to JsonPrimitive(homeCatalogs(c).size))) }) }
        get("soa/Catalog/paging/{}/{}") { c -> soa(carousel(c, catalogById(c, c.params[0]).ids("items"), c.params[1].toInt())) }
        get("soa/Catalog/view-all/{}/{}") { c -> catalogById(c, c.params[0]).let { o -> soa(JsonObject(catalogJson(c, o) + ("carousel" to carousel(c, o.ids("items"), c.params[1].toInt(), 20))).let {
            JsonObject(it + ("total" to it["carousel"]!!.jsonObject["total"]!!) + ("items" to it["carousel"]!!.jsonObject["items"]!!)) }) } }
        // The deprecated catalog calls answer empty but well-formed; the favourites screen's section ("my-favorites") is the liked contents
        post("api/v2/catalog/public/view") { c -> val liked = if (c.s("sectionName") == "my-favorites") c.user?.likes?.filter(contents::containsKey).orEmpty() else emptyList()
            ok(buildJsonObject { putJsonArray("catalogs") { if (liked.isNotEmpty()) add(buildJsonObject {
                put("id", "my-favorites"); put("name", "Favoritos"); put("isMyList", false); put("isMySee", false); put("totalItems", liked.size)
                putJsonArray("contentCatalogViewModels") { liked.forEach { id -> add(buildJsonObject { put("title", item(id).str("title")); put("contentId", id)
                    put("urlImage", item(id).str("imageUrl")); put("type", item(id).str("type").lowercase().replaceFirstChar(Char::uppercase))
                    put("published", true); put("number", 0); put("acquired", owned(c, id)) }) } } }) }; put("totalCatalogs", if (liked.isEmpty()) 0 else 1) }) }
        // Always an empty array, whatever page is asked.
        post("api/v2/catalog/public/paging") { _ -> ok(buildJsonArray { }) }

        // Content
        get("soa/Content/view/{}") { c -> if (contents.containsKey(c.params[0])) soa(detail(c, c.params[0])) else notFound("content") }
        post("api/v2/Content/rating/{}/{}", auth = true) { c -> c.user!!.ratings[c.params[0]] = c.params[1].toInt(); empty() }
        get("api/v2/Content/contentrating/{}", auth = true) { c -> ok(buildJsonObject { put("contentId", c.params[0]); put("ratingAverage", avgRating(c.params[0])) }) }
        get("api/v2/Content/acquire/{}", auth = true) { c -> ok(JsonPrimitive(owned(c, c.params[0]))) }
        post("api/v2/Content/acquireByAccessCode", auth = true) { c ->
            val id = c.s("contentId") ?: ""
            val good = contents[id]?.get("accessCode")?.jsonPrimitive?.contentOrNull?.equals(c.s("accessCode"), true) == true
            if (good) c.user!!.acquired += id
            ok(buildJsonObject { put("result", if (good) 0 else 1) })
        }
        get("api/v2/contentResource/GetResourcesByContent/{}") { c -> ok(data.obj("resources")[c.params[0]] ?: JsonArray(emptyList())) }
        get("api/v2/content/socialinfo/{}", auth = true) { c -> val u = c.user!!; val id = c.params[0]
            ok(buildJsonObject { put("contentId", id); put("isLike", id in u.likes); put("isMyContent", id in u.acquired); put("isFollow", id in u.follows) }) }
        get("api/v2/content/toggle/like/{}", auth = true) { c -> c.user!!.likes.let { if (!it.remove(c.params[0])) it += c.params[0] }; empty() }
        get("api/v2/content/follow/unfollow/{}", auth = true) { c -> c.user!!.follows.let { if (!it.remove(c.params[0])) it += c.params[0] }; empty() }
        post("api/v2/Follow/followUnFollow", auth = true) { c -> val id = c.s("id") ?: ""
            if (c.json["isFollow"]?.jsonPrimitive?.booleanOrNull == true) c.user!!.follows += id else c.user!!.follows -= id; empty() }
        get("api/v3/Follow/check/{}", auth = true) { c -> ok(buildJsonArray { if (c.params[0] in c.user!!.follows) add(buildJsonObject { put("resourceId", c.params[0]); put("isFollow", true) }) }) }
        get("api/v2/content/played/{}/{}", auth = true) { c -> c.user!!.played[c.params[0]] = c.params[1].toInt(); empty() }
        get("api/v2/Content/addconsumption/{}", auth = true) { c -> c.user!!.played.putIfAbsent(c.params[0], 0); empty() }
        post("api/v2/Content/heared", auth = true) { c -> c.user!!.views[c.s("contentId") ?: ""] = c.json["secondHeard"]?.jsonPrimitive?.intOrNull ?: 0; empty() }
        post("api/v2/content/gethighlightedtextHistory", auth = true) { c -> val rows = c.json["rows"]?.jsonPrimitive?.intOrNull ?: 15
            ok(JsonArray(data.arr("highlightedVerses").filter { it.jsonObject.str("userId") == c.user!!.id }.drop((c.json["page"]?.jsonPrimitive?.intOrNull ?: 0) * rows).take(rows))) }

        // Search
        post("soa/Search/find/{}") { c -> val items = searchItems(c, c.s("searchTerm"), c.s("type"))
            soa(buildJsonObject { put("pagingResponse", buildJsonObject { put("total", items.size); put("items", JsonArray(items.drop(c.params[0].toInt() * 20).take(20))) }) }) }
        get("soa/Bible/search/{}") { c -> soa(JsonArray(data.arr("bibleVerses").filter { it.jsonObject.str("text").contains(c.params[0], true) || it.jsonObject.str("reference").contains(c.params[0], true) })) }
        get("api/v2/UserSearch/GetUserSearches", auth = true) { c -> ok(buildJsonArray { c.user!!.searches.toList().forEach { (id, t) -> add(buildJsonObject { put("id", id); put("searchTerm", t) }) } }) }
        get("api/v2/UserSearch/add/{}/{}", auth = true) { c -> val e = UUID.randomUUID().toString() to c.params[0]
            // A repeated term is removed first, so it moves to the front with a new id.
            c.user!!.searches.removeIf { it.second == e.second }; c.user.searches.add(0, e); ok(buildJsonObject { put("id", e.first); put("searchTerm", e.second) }) }
        add("DELETE", "api/v2/UserSearch/delete/{}", true) { c -> c.user!!.searches.removeIf { it.first == c.params[0] }; empty() }

        // Users and sign-in
        get("api/v3/User/getUserById", auth = true) { c -> accounts[c.query["userid"]]?.takeUnless { it.disabled }?.let { ok(userJson(it)) } ?: notFound("user") }
        post("api/v2/User/getuserplan/{}", auth = true) { c -> accounts[c.params[0]]?.let { a -> ok(buildJsonObject {
            put("isSubscriptionPlanEnabled", a.planId != null); put("subscriptionActivePlanEnabled", a.planId != null)
            put("subscriptionPlanId", a.planId); put("userPlan", planJson(a)) }) } ?: notFound("user") }
        // Refresh tokens are single-use: the token is removed even when its account turns out
        // disabled.
        post("api/v2/User/refresh-token", open = true) { c -> refreshTokens.remove(c.s("refreshToken") ?: "")?.let { accounts[it] }?.takeUnless { it.disabled }
            ?.let { ok(issue(it)) } ?: Reply(401, "{\"message\":\"invalid refresh token\"}") }
        add("PUT", "api/v2/User/DisableAccount", true) { c -> c.user!!.disabled = true; empty() }
        // Acts on the account in the path, not necessarily the caller.
        post("api/v2/user/suscription/enablebeta/{}", auth = true) { c -> accounts[c.params[0]]?.let { it.planId = freePlanId(); ok("Ok") } ?: notFound("user") }
        get("api/v2/User/getVideoUserViews", auth = true) { c -> ok(buildJsonArray { c.user!!.views.forEach { (id, s) -> contents[id]?.let { o -> add(buildJsonObject {
            put("videoId", id); put("secondEnd", s); put("totalDuration", seconds(o)); put("imageUrl", o.str("imageUrl")) }) } } }) }
        get("api/v2/User/getContentsUserPlayeds", auth = true) { c -> ok(buildJsonArray { c.user!!.played.forEach { (id, p) -> contents[id]?.let { o -> add(buildJsonObject {
            put("contentId", id); put("percentage", p) }) } } }) }
        get("api/v3/bible/getLastReadBible", auth = true) { c -> ok(data.arr("bibleLastRead").firstOrNull { it.jsonObject.str("userId") == c.user!!.id } ?: JsonNull) }

        // Prayer, ads, person, organisation
        post("api/v2/Pray/peticiones", auth = true) { c -> c.user!!.prayers += c.s("Peticion") ?: ""; empty() }
        get("soa/Advertisement/get-ad-by-user", auth = true) { c -> soa(data.arr("ads").firstOrNull { it.jsonObject.str("userId") == c.user!!.id }) }
        get("soa/Person/more-info/{}") { c -> data.obj("people")[c.params[0]]?.jsonObject?.let { p -> soa(buildJsonObject {
            put("person", buildJsonObject { put("id", c.params[0]); put("type", p.str("type")); put("fullName", p.str("fullName"))
                put("organization", data.obj("organizations")[p.str("organizationId")]?.jsonObject?.let { o -> buildJsonObject { put("id", p.str("organizationId")); put("name", o.str("name")) } } ?: JsonNull)
                put("imageUrl", p.str("imageUrl")); put("description", p.str("description")); put("contact", buildJsonObject { put("email", p.str("email")) }) })
            put("catalogs", catalogs(c, byOwner(c.params[0]))) }) } ?: notFound("person") }
        get("soa/Person/horizontal-paging/{}/{}/{}") { c -> soa(carousel(c, ownedBy(c.params[0], c.params[1]), c.params[2].toInt())) }
        get("soa/Person/vertical-paging/{}/{}") { c -> soa(catalogs(c, byOwner(c.params[0]))) }
        get("soa/Organization/more-info/{}") { c -> data.obj("organizations")[c.params[0]]?.jsonObject?.let { o -> soa(buildJsonObject {
            put("organization", JsonObject(o + ("id" to JsonPrimitive(c.params[0])))); put("people", peopleOf(c.params[0], 0)); put("catalogs", catalogs(c, byOwner(c.params[0]))) }) } ?: notFound("organization") }
        get("soa/Organization/people-by-organization/{}/{}") { c -> soa(peopleOf(c.params[0], c.params[1].toInt())) }
        get("soa/Organization/vertical-paging/{}/{}") { c -> soa(catalogs(c, byOwner(c.params[0]))) }
        get("soa/Organization/horizontal-paging/{}/{}/{}") { c -> soa(carousel(c, ownedBy(c.params[0], c.params[1]), c.params[2].toInt())) }

        // Read
        get("api/v2/article/public/view/{}") { c -> item(c.params[0]).let { o -> ok(buildJsonObject { put("article", buildJsonObject {
            put("id", c.params[0]); put("htmlText", o.str("htmlText"))
            put("content", buildJsonObject { put("title", o.str("title")); put("publishedDate", "${o.str("date")}T00:00:00"); put("topicId", JsonNull)
                put("topic", buildJsonObject { put("name", o.str("category")) }); put("organization", orgRef(o))
                put("contentPeople", buildJsonArray { o.ids("people").forEach { p -> add(buildJsonObject { put("personId", p); put("person", data.obj("people")[p]?.jsonObject?.let { q -> buildJsonObject {
                    put("fullName", q.str("fullName")); put("faceImageUrl", q.str("imageUrl")); put("published", true) } } ?: JsonNull) }) } }) })
            put("articleType", buildJsonObject { put("id", "1"); put("name", o.str("category")) }); put("articleCategory", JsonNull); put("image", JsonNull) }) }) } }
        get("api/v2/ebook/view/{}") { c -> ok(bookView(c, c.params[0])) }
        // An epub is itself the zip of the book's folder, which the app unzips
        post("api/v2/Ebook/downloadbook", auth = true) { c -> book(c, "${c.s("bookId")}.epub") }
        post("api/v2/audiobook/downloadbook", auth = true) { c -> book(c, "${c.s("bookId")}.zip") }
        post("api/v2/Audiobook/getmobilesessiontoken", auth = true) { c -> ok(buildJsonObject { put("userID", c.user!!.readerUserId); put("token", randomToken()) }) }
        get("soa/Ebook/user-view/{}/{}", auth = true) { c -> c.user!!.played[c.params[0]] = c.params[1].toIntOrNull() ?: 0; soa(null) }

        // Listen
        get("api/v2/audiobook/view/{}") { c -> ok(bookView(c, c.params[0])) }
        post("api/v2/podcast/view") { c -> val id = c.json["customFilters"]?.jsonArray?.firstOrNull { it.jsonObject.str("name") == "podcastId" }?.jsonObject?.str("value") ?: ""
            item(id).let { o -> ok(buildJsonObject {
                put("contentId", id); put("description", o.str("description")); put("hostsList", hostData(o)); put("myRating", c.user?.ratings?.get(id) ?: 0)
                put("organization", org(o)?.str("name") ?: ""); put("organizationId", o.str("organizationId")); put("organizationPublished", true)
                put("podcastItems", JsonArray(o.arr("podcastItems").page(c).map { i -> JsonObject(i.jsonObject + ("heardPosition" to JsonPrimitive(c.user?.views?.get(i.jsonObject.str("id")) ?: 0))) })); put("published", true); put("publishedDate", o.str("date")); put("rating", avgRating(id))
                put("title", o.str("title")); put("totalPodcastItems", o.arr("podcastItems").size); put("totalVotes", 0); put("type", "podcast")
                put("urlBackgroundImage", o.str("imageUrl")); put("urlImage", o.str("imageUrl")); put("isFollow", c.user?.follows?.contains(id) == true) }) } }
        get("soa/Podcast/user-view/{}/{}/{}", auth = true) { c -> c.user!!.views[c.params[1]] = c.params[2].toDoubleOrNull()?.toInt() ?: 0; soa(null) }

        // Wallet and in-app purchases: declined unless a test sets paymentsApproved
        get("api/v2/wallet/GetUserCCs", auth = true) { c -> ok(JsonArray(c.user!!.cards.toList())) }
        post("api/v2/Wallet/previewTaxesCalculation", auth = true) { c -> val amount = c.json["amount"]?.jsonPrimitive?.doubleOrNull ?: 0.0
            ok(buildJsonObject { put("code", "OK"); put("status", "Calculated"); put("totalAmount", amount); put("totalTax", 0.0); put("totalTaxable", amount)
                put("totalTaxCalculated", 0.0); put("taxCode", "NONE"); put("success", true) }) }
        post("api/v2/Wallet/PayWithCC", auth = true) { c -> val paid = pay(c)
            if (paid && c.json["saveCard"]?.jsonPrimitive?.booleanOrNull == true) c.user!!.cards += buildJsonObject {
                put("cardId", UUID.randomUUID().toString()); put("cardBrand", "visa"); put("cardBrandName", "Visa"); put("last4", c.s("cardNumber")?.takeLast(4))
                put("expMonth", c.s("cardExpiryMonth")?.toIntOrNull()); put("expYear", c.s("cardExpiryYear")?.toIntOrNull()); put("cardHolderName", c.s("payerName"))
                put("cardHolderLastName", c.s("payerLastName")); put("isDefault", c.json["markAsDefaultCard"]?.jsonPrimitive?.booleanOrNull == true); put("provider", c.s("provider")) }
            ok(buildJsonObject { put("success", paid) }) }
        post("api/v2/Wallet/PayWithExternalGateway", auth = true) { c -> val paid = pay(c)
            ok(buildJsonObject { put("success", paid); put("message", if (paid) "Approved" else "Declined"); if (!paid) put("gatewayError", "declined") }) }

        watchRoutes()
        authRoutes()
    }

    /**
     * On approval the body's contentId is acquired; amounts, cards and gateway fields are not
     * checked.
     */
    private fun pay(c: Call): Boolean {
        if (!paymentsApproved) return false
        c.s("contentId")?.let { c.user!!.acquired += it }
        return true
    }
    private fun book(c: Call, file: String) = ok(buildJsonObject {
        put("responseCode", 200); put("responseMsg", "${baseUrl}/media/$file?id=${c.s("bookId")}"); put("timestamp", System.currentTimeMillis().toString())
        // The body is an ISO-8859-1 string, one char a byte, so its length is the file size in
        // bytes.
        put("fileSize", "${media(listOf(file)).body.length}"); put("content_ownership", if (owned(c, c.s("bookId") ?: "")) "OWNED" else "FREE") })

    private fun byOwner(owner: String): List<JsonObject> = contents.values.filter { it.str("type") != "PERSON" && (owner in it.ids("people") || it.str("organizationId") == owner) }
        .groupBy { it.str("type") }.map { (type, list) -> buildJsonObject {
            put("id", "$owner-$type"); put("name", type.lowercase().replaceFirstChar { it.uppercase() }); put("contentType", type); put("type", "Horizontal")
            putJsonArray("items") { list.forEach { add(it.str("id")) } } } }
    private fun ownedBy(owner: String, type: String) = byOwner(owner).firstOrNull { it.str("contentType").equals(type, true) }?.ids("items") ?: emptyList()
    private fun peopleOf(orgId: String, page: Int) = data.obj("people").filter { it.value.jsonObject.str("organizationId") == orgId }.let { all ->
        buildJsonObject { put("total", all.size); putJsonArray("items") { all.entries.drop(page * 10).take(10).forEach { (id, p) ->
            add(buildJsonObject { put("personId", id); put("fullName", p.jsonObject.str("fullName")); put("imageUrl", p.jsonObject.str("imageUrl")) }) } } }
    }

    /** Watch services (ProgramService, VideoService, ChannelService, watch UserService). */
    private fun watchRoutes() {
        get("api/v2/video/view/{}") { c -> ok(videoView(c, c.params[0])) }
        get("soa/Video/view/{}") { c -> val o = item(c.params[0]); soa(JsonObject(detail(c, c.params[0]) + buildJsonObject {
            contents[o.str("programId")]?.let { p -> put("program", buildJsonObject { put("id", o.str("programId")); put("title", p.str("title")); put("publish", true) })
                put("follow", c.user?.follows?.contains(o.str("programId")) == true)
                p.arr("seasons").forEachIndexed { si, season -> season.jsonObject.ids("episodes").indexOf(c.params[0]).takeIf { it >= 0 }?.let { put("seasonAndEpisode", "T${si + 1} E${it + 1}") } } }
        })) }
        get("soa/Video/player/{}") { c -> item(c.params[0]).let { o -> soa(buildJsonObject {
            put("videoId", c.params[0]); put("title", o.str("title")); put("link", o.str("url")); put("duration", o.str("duration")); put("totalDuration", seconds(o))
            put("isThereResources", data.obj("resources").containsKey(c.params[0]))
            put("languages", buildJsonArray { if (data.obj("captions").containsKey(c.params[0])) add(buildJsonObject { put("language", "es"); put("languageUrl", "$baseUrl/media/${c.params[0]}.vtt") }) })
            // Seconds watched as a percentage: 90 of "3:00" gives 50; a zero duration is clamped
            // to 1 to avoid dividing by zero.
            put("consumption", c.user?.views?.get(c.params[0])?.let { it * 100 / seconds(o).coerceAtLeast(1) } ?: 0); put("index", false); put("image", o.str("imageUrl")) }) } }
        // the player asks with a language or with none
        listOf("api/v2/video/caption/{}/{}", "api/v2/video/caption/{}").forEach { get(it) { c -> ok(data.obj("captions")[c.params[0]] ?: JsonArray(emptyList())) } }
        get("api/v2/video/next/{}") { c -> val o = item(c.params[0])
            // Episodes of the video's program in season order, or else every free video in map
            // order; the last one answers 404.
            val list = contents[o.str("programId")]?.arr("seasons")?.flatMap { it.jsonObject.ids("episodes") } ?: contents.values.filter { it.str("type") == "VIDEO" && it["ppv"] == null }.map { it.str("id") }
            list.getOrNull(list.indexOf(c.params[0]) + 1)?.let { ok(videoView(c, it)) } ?: notFound("no next video") }
        get("soa/Video/user-view/{}/{}", auth = true) { c -> c.user!!.views[c.params[0]] = c.params[1].toDouble().toInt(); soa(null) }
        get("soa/Program/season/{}/{}/{}") { c -> soa(episodes(c, c.params[0], c.params[1].toInt(), c.params[2].toInt(), 10)) }
        get("api/v2/program/season/{}/{}") { c -> ok(buildJsonArray { item(c.params[0]).arr("seasons").forEachIndexed { i, season -> add(buildJsonObject {
            put("id", "${c.params[0]}-${i + 1}"); put("name", season.jsonObject.str("name")); put("totalItems", season.jsonObject.ids("episodes").size)
            put("contentCatalogViewModels", seasonItems(c, c.params[0], i + 1, 0, 20)) }) } }) }
        get("api/v2/program/seasonpaging/{}/{}/{}/{}") { c -> ok(seasonItems(c, c.params[0], c.params[1].toInt(), c.params[2].toInt(), c.params[3].toInt())) }
        get("api/v2/program/view/{}") { c -> item(c.params[0]).let { o -> ok(buildJsonObject {
            put("id", c.params[0]); put("title", o.str("title")); put("description", o.str("description")); put("urlImage", o.str("imageUrl"))
            put("urlBackgroundImage", o.str("imageUrl")); put("backgroundImageWide", 0); put("contentId", c.params[0]); put("publishedDate", o.str("date"))
            put("published", true); put("organizationId", o.str("organizationId")); put("organization", org(o)?.str("name") ?: ""); put("organizationPublished", true)
            put("hostsList", hostData(o)); put("tags", JsonArray(emptyList())); put("ppv", ppvData(o)); put("latestSeasonNumber", o.arr("seasons").size)
            put("seasonsList", buildJsonArray { o.arr("seasons").forEachIndexed { i, season -> add(buildJsonObject { put("seasonNumber", i + 1); put("title", season.jsonObject.str("name")); put("totalEpisodes", season.jsonObject.ids("episodes").size) }) } })
            put("myRating", c.user?.ratings?.get(c.params[0]) ?: 0); put("rating", avgRating(c.params[0])); put("totalVotes", accounts.values.count { it.ratings.containsKey(c.params[0]) })
            put("acquired", owned(c, c.params[0])) }) } }
        get("api/v2/User/getVideoUserViewsBySeason/{}/{}", auth = true) { c -> val ids = item(c.params[0]).arr("seasons").getOrNull(c.params[1].toInt() - 1)?.jsonObject?.ids("episodes") ?: emptyList()
            ok(buildJsonArray { ids.forEach { v -> c.user!!.views[v]?.let { s -> add(buildJsonObject { put("userId", c.user.id); put("videoId", v); put("secondEnd", s); put("totalSeconds", seconds(item(v))) }) } } }) }
        get("api/v2/channel/list") { _ -> ok(JsonArray(data.arr("channels").map { JsonObject(it.jsonObject + ("schedule" to JsonArray(emptyList()))) })) }
        get("api/v2/channel/userview/{}/{}", auth = true) { c -> c.user!!.views[c.params[0]] = c.params[1].toDouble().toInt(); empty() }
    }
    private fun seasonItems(c: Call, programId: String, season: Int, page: Int, rows: Int) = buildJsonArray {
        (item(programId).arr("seasons").getOrNull(season - 1)?.jsonObject?.ids("episodes") ?: emptyList()).drop(page * rows).take(rows).forEachIndexed { i, v -> val o = item(v); add(buildJsonObject {
            put("title", o.str("title")); put("urlImage", o.str("imageUrl")); put("thumbnailUrl", o.str("imageUrl")); put("type", "Video"); put("contentId", v)
            put("published", true); put("duration", o.str("duration")); put("seasonNumber", season); put("number", page * rows + i + 1); put("episode", page * rows + i + 1)
            put("acquired", owned(c, v)); put("description", o.str("description")); put("programId", programId)
            // A fraction, not a percentage: 90 of 180 seconds gives 0.5.
            c.user?.views?.get(v)?.let { s -> put("userPercentageEndContent", s.toFloat() / seconds(o).coerceAtLeast(1)) } }) }
    }

    /** Auth services (auth UserService, CountryService, ChargebeeService). The account outcome is in each body's result. */
    private fun authRoutes() {
        fun byEmail(email: String?) = accounts.values.firstOrNull { it.email.equals(email?.trim(), true) && !it.disabled }
        fun failed(r: String) = ok(buildJsonObject { put("result", result(r)) })
        // Checked in this order: unknown or disabled email, migration pending, then password; the
        // email matches ignoring case and surrounding spaces.
        post("api/v2/User/authenticate", open = true) { c -> val a = byEmail(c.s("email")); when {
            a == null -> failed("UserNotFound")
            a.needsMigration -> failed("UserNeedsMigrate")
            a.password != c.s("password") -> failed("PasswordIncorrect")
            else -> ok(issue(a)) } }
        get("api/v2/User/fromOutside", open = true) { c -> byEmail(c.query["email"])?.let { ok(buildJsonObject { put("userInfo", userJson(it)); put("result", result(if (it.needsMigration) "UserNeedsMigrate" else "Ok")) }) } ?: failed("UserNotFound") }
        post("api/v2/User/registerAndAuthenticate", open = true) { c -> val f = if (c.contentType.startsWith("multipart")) multipart(c) else c.json.mapValues { it.value.jsonPrimitive.content }
            val email = f["email"] ?: ""
            when {
                !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email) -> failed("InvalidEmail")
                byEmail(email) != null -> failed("UserAlreadyExists")
                f["password"].isNullOrEmpty() || f["password"] != f["passwordConfirmation"] -> failed("Error")
                else -> ok(issue(addAccount(email, f["password"]!!, f["userName"] ?: email).apply {
                    gender = f["gender"] ?: ""; birthdayDate = f["birthdayDate"] ?: ""; country = f["country"] ?: ""
                    // The uploaded image itself is dropped by multipart; only a URL served by the
                    // media handler is kept.
                    if (f.containsKey("file")) avatarUrl = "$baseUrl/media/avatar-$id.png" }))
            } }
        post("api/v2/User/startForgotPassword", open = true) { c -> byEmail(c.s("email"))?.let { it.resetToken = randomToken(); failed("Ok") } ?: failed("UserNotFound") }
        post("api/v2/User/startUserMigration", open = true) { c -> byEmail(c.s("email"))?.let { it.resetToken = randomToken(); failed("Ok") } ?: failed("UserNotFound") }
        post("api/v2/User/userTokenValidation", open = true) { c -> accounts[c.s("userId")]?.takeIf { it.resetToken != null && it.resetToken == c.s("token") }
            ?.let { ok(buildJsonObject { put("email", it.email); put("userName", it.userName); put("result", result("Ok")) }) } ?: failed("Error") }
        post("api/v2/User/resetPasswordAndAuthenticate", open = true) { c -> val a = accounts[c.s("userId")]
            // The reset token is cleared once used and migration is marked done, so the same link
            // works once.
            if (a == null || a.resetToken == null || a.resetToken != c.s("mailingUserToken") || c.s("password").isNullOrEmpty() || c.s("password") != c.s("passwordConfirmation")) failed("Error")
            else { a.password = c.s("password")!!; a.resetToken = null; a.needsMigration = false; ok(issue(a)) } }

        get("api/v2/Country/getList") { _ -> ok(buildJsonArray { data.arr("countries").forEach { val o = it.jsonObject; add(buildJsonObject { put("name", o.str("name")); put("id", o.str("id")); put("isoCode", o.str("code")) }) } }) }
        get("api/v2/Country/getStates/{}") { c -> places(data.arr("countries"), "states", c.params[0]) }
        get("api/v2/Country/getDepartments/{}") { c -> places(data.arr("countries").flatMap { it.jsonObject.arr("states") }, "cantons", c.params[0]) }
        get("api/v2/Country/getDistricts/{}") { c -> places(data.arr("countries").flatMap { it.jsonObject.arr("states") }.flatMap { it.jsonObject.arr("cantons") }, "districts", c.params[0]) }

        // Subscriptions: declined unless a test sets subscriptionApproved
        post("api/v2/Chargebee/checkOutSubscriptionFounder", auth = true) { c ->
            if (!subscriptionApproved) Reply(402, buildJsonObject { put("resultEnum", "Error"); put("message", "Payment declined") }.toString())
            else { c.user!!.apply { planId = data.obj("settings").str("PlanPlusId"); planSince = LocalDate.now() }; ok(result("Ok")) } }
        get("api/v2/Chargebee/getNextPayment", auth = true) { c -> val plan = data.arr("plans").map { it.jsonObject }.firstOrNull { it.str("id") == c.user!!.planId && "price" in it }
            // Only "Mensual" plans are monthly; any other period steps 12 months.
            val months = if (plan?.str("period") == "Mensual") 1L else 12L
            // Steps from planSince by the period until past today: started monthly on the 10th of
            // an earlier month, and today the 15th, gives the 10th of next month.
            val next = plan?.let { generateSequence(c.user!!.planSince.plusMonths(months)) { it.plusMonths(months) }.first { it.isAfter(LocalDate.now()) } }
            ok(buildJsonObject { put("nextPaymentDate", next?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))); put("plan", plan?.str("name")); put("amount", plan?.get("price")?.jsonPrimitive?.doubleOrNull)
                put("period", plan?.str("period")); put("success", plan != null); put("errorMessage", if (plan == null) "No subscription" else null) }) }
        post("api/v2/Chargebee/changePlanToBeta/{}", auth = true) { c -> accounts[c.params[0]]?.let { it.planId = null; ok("Ok") } ?: notFound("user") }
        post("api/v2/Chargebee/saveCancelReason", auth = true) { c -> c.user!!.planId = null; ok("Ok") }
    }

    /** The states, cantons or districts (key) of the place with that code, as the app's CountryState. */
    private fun places(of: List<JsonElement>, key: String, code: String) = ok(buildJsonArray { of.firstOrNull { it.jsonObject.str("code").equals(code, true) }?.jsonObject?.arr(key)?.forEach {
        val o = it.jsonObject; add(buildJsonObject { put("id", o.str("code")); put("code", o.str("code")); put("nameEnglish", o.str("name")) }) } })

    /** Text fields of a multipart/form-data body (the body was read as ISO-8859-1, so bytes survive). */
    private fun multipart(c: Call): Map<String, String> {
        // The boundary comes from the Content-Type; parts are split on it and each part's header
        // and body are split at the first blank line.
        val boundary = "--" + c.contentType.substringAfter("boundary=").trim('"')
        return c.body.split(boundary).mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", ""); val name = Regex("name=\"?([^\";\r\n]*)").find(head)?.groupValues?.get(1)
            if (name == null) null else if (head.contains("filename=")) name to "" // the avatar image itself is not kept
            else name to String(part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }.toMap()
    }

    private fun blob(path: List<String>) = data.obj("blobs")[path.joinToString("/")]?.let { ok(it.jsonPrimitive.content) } ?: notFound("blob")
    /**
     * Any media id gets the same tiny body for its extension, whatever the id, except m3u8, epub
     * and zip, which read data.json.
     */
    private fun media(path: List<String>): Reply = when (path.lastOrNull()?.substringAfterLast('.')) {
        "mp4" -> Reply(200, "\u0000\u0000\u0000\u0018ftypmp42\u0000\u0000\u0000\u0000mp42isom", "video/mp4")
        "epub" -> Reply(200, epub(path.last().removeSuffix(".epub")), "application/epub+zip")
        "mp3" -> Reply(200, "ID3\u0003\u0000\u0000\u0000\u0000\u0000\u0000", "audio/mpeg")
        "vtt" -> Reply(200, "WEBVTT\n\n00:00.000 --> 01:00.000\nEnlace\n", "text/vtt")
        // Videos play as HLS: one segment as long as the video (the segment itself is not served).
        "m3u8" -> path.last().removeSuffix(".m3u8").let { id -> seconds(item(id)).let { s ->
            Reply(200, "#EXTM3U\n#EXT-X-TARGETDURATION:$s\n#EXTINF:$s,\n$id.ts\n#EXT-X-ENDLIST\n", "application/vnd.apple.mpegurl") } }
        "png" -> Reply(200, PNG, "image/png")
        // Book downloads come zipped (the app unzips them into the book's folder).
        "zip" -> path.last().removeSuffix(".zip").let { f -> Reply(200, java.io.ByteArrayOutputStream().also { b -> java.util.zip.ZipOutputStream(b).use { z ->
            // an audiobook's zip holds its audio files
            (contents[f]?.ids("audioFiles") ?: listOf(f)).forEach { e -> z.putNextEntry(java.util.zip.ZipEntry(e)); z.write(media(listOf(e)).body.toByteArray(Charsets.ISO_8859_1)) } } }.toString(Charsets.ISO_8859_1), "application/zip") }
        else -> notFound("media")
    }

    /** The book's chapters in data.json as an EPUB 2: mimetype first and stored, container, package, NCX, one XHTML file a chapter. */
    private fun epub(id: String): String {
        val title = item(id).str("title"); val chapters = data.obj("books").arr(id).map { it.jsonObject }
        val names = chapters.indices.map { "chapter${it + 1}" }
        val files = linkedMapOf("mimetype" to "application/epub+zip", "META-INF/" to "",
            "META-INF/container.xml" to "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\"><rootfiles>" +
                "<rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>", "OEBPS/" to "",
            "OEBPS/content.opf" to "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">" +
                "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>$title</dc:title><dc:identifier id=\"id\">$id</dc:identifier><dc:language>es</dc:language></metadata>" +
                "<manifest><item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>" + names.joinToString("") { "<item id=\"$it\" href=\"$it.xhtml\" media-type=\"application/xhtml+xml\"/>" } +
                "</manifest><spine toc=\"ncx\">" + names.joinToString("") { "<itemref idref=\"$it\"/>" } + "</spine></package>",
            "OEBPS/toc.ncx" to "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><head><meta name=\"dtb:uid\" content=\"$id\"/></head>" +
                "<docTitle><text>$title</text></docTitle><navMap>" + chapters.mapIndexed { i, ch -> "<navPoint id=\"${names[i]}\" playOrder=\"${i + 1}\"><navLabel><text>${ch.str("title")}</text></navLabel>" +
                "<content src=\"${names[i]}.xhtml\"/></navPoint>" }.joinToString("") + "</navMap></ncx>")
        chapters.forEachIndexed { i, ch -> files["OEBPS/${names[i]}.xhtml"] = "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>${ch.str("title")}</title></head>" +
            "<body><h1>${ch.str("title")}</h1>" + ch.arr("paragraphs").joinToString("") { "<p>${it.jsonPrimitive.content}</p>" } + "</body></html>" }
        return java.io.ByteArrayOutputStream().also { b -> java.util.zip.ZipOutputStream(b).use { z ->
            files.forEach { (name, text) -> val bytes = text.toByteArray()
                // EPUB readers expect mimetype as the first entry and uncompressed; a STORED entry
                // needs its size and CRC set before it is written.
                z.putNextEntry(java.util.zip.ZipEntry(name).apply { if (name == "mimetype") { method = java.util.zip.ZipEntry.STORED; size = bytes.size.toLong()
                    crc = java.util.zip.CRC32().also { it.update(bytes) }.value } })
                z.write(bytes) } } }.toString(Charsets.ISO_8859_1)
    }

    companion object {
        /** A 1x1 grey PNG, served for every image URL in data.json. */
        private val PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==").toString(Charsets.ISO_8859_1)
        private val random = SecureRandom()
        /**
         * 48 hex characters from 24 random bytes.
         */
        fun randomToken(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        /** JWT-shaped, as the app reads the user id and expiry from it (claims "id", "exp"); unsigned: the server keeps it. */
        fun accessToken(userId: String, expires: Long): String {
            val b64 = java.util.Base64.getUrlEncoder().withoutPadding()
            fun part(json: String) = b64.encodeToString(json.toByteArray())
            // exp is in seconds, as JWT claims use, so the millisecond expiry is divided by 1000;
            // the third part is random, not a signature.
            return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part("{\"id\":\"$userId\",\"exp\":${expires / 1000}}") + "." + randomToken()
        }
        /**
         * Tries the relative path and then the one under user.dir; first throws when neither holds
         * the file.
         */
        fun defaultDataFile(): File = listOf(File("stubs/server/data.json"), File(System.getProperty("user.dir"), "stubs/server/data.json")).first { it.exists() }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(args.getOrNull(0)?.toInt() ?: 0).start()
            // args[1] is seconds and overrides the default only when given; a non-number throws.
            args.getOrNull(1)?.let { server.tokenLifetimeMillis = it.toLong() * 1000 }
            println("apiURL=${server.apiUrl}\napiSoaURL=${server.soaUrl}\nblobURL=${server.blobUrl}")
        }
    }
}

private fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.contentOrNull ?: ""
private fun JsonObject.arr(key: String) = this[key] as? JsonArray ?: JsonArray(emptyList())
private fun JsonObject.obj(key: String) = this[key] as? JsonObject ?: JsonObject(emptyMap())
private fun JsonObject.ids(key: String) = arr(key).map { it.jsonPrimitive.content }
/** The page a list request asks for (its "page" and "rowsPage"). */
private fun List<JsonElement>.page(c: StandInServer.Call) = (c.json["rowsPage"]?.jsonPrimitive?.intOrNull ?: size).let { rows -> drop((c.json["page"]?.jsonPrimitive?.intOrNull ?: 0) * rows).take(rows) }
